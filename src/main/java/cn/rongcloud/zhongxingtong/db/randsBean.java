/*
 * Holds one related article as plain fields. They are filled either all at once by the
 * six-argument constructor, or one by one through the setters after the no-argument constructor.
 * The getters hand the same values back unchanged.
 */
package cn.rongcloud.zhongxingtong.db;

/**
 * A related article under a news article.
 */
public class randsBean {

    private String article_id;
    private String title;
    private String profiles;
    private String photo;
    /**
     * Kept as an int, unlike the other values, so any value it is given must fit in a Java int.
     */
    private int create_time;
    private String views;

    public randsBean() {
    }

    /**
     * Arguments are stored in the same order as the fields, with no checks, so null strings stay
     * null.
     */
    public randsBean(String article_id, String title, String profiles, String photo, int create_time, String views) {
        this.article_id = article_id;
        this.title = title;
        this.profiles = profiles;
        this.photo = photo;
        this.create_time = create_time;
        this.views = views;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }
}
