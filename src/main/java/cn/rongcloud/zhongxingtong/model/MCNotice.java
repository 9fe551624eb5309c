/*
 * Holds three int and seven string fields with getters and setters and no other logic. None is
 * required, so an object filled with only some of them is valid here.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A notice: list row and detail page.
 */
public class MCNotice {

    /**
     * msg_id, user_id and views are ints, so an unset one reads as 0, not null; a caller cannot
     * tell a missing id from an id of 0.
     */
    private int msg_id;
    private int user_id;
    private int views;
    private String title;
    private String intro;
    private String photo;
    /**
     * details is stored as one string, with no length limit or formatting applied here.
     */
    private String details;
    private String create_time;
    /**
     * link_url and share_url are separate strings; neither is checked or derived from the other.
     */
    private String link_url;
    private String share_url;

    public int getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(int msg_id) {
        this.msg_id = msg_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
