/*
 * Plain data holder for one comment. Each getter and setter reads or writes its field unchanged,
 * with no checks or conversion.
 */
package cn.rongcloud.zhongxingtong.db;

/**
 * A comment row as the comment lists show it.
 */
public class CommentBean {

    private String comment_id;
    private String nickname;
    private String content;
    private String create_time;
    private String face;
    private String user_id;
    /**
     * zan is the only numeric field; cai_count, is_cai and is_zan are kept as strings, so callers
     * compare or parse them themselves.
     */
    private int zan;
    private String cai_count;
    private String is_cai;
    private String is_zan;
    /**
     * ctime and create_time are separate fields, set and read independently.
     */
    private String ctime;
    private String article_id;

    /**
     * Leaves every text field null and zan at 0, to be filled through the setters.
     */
    public CommentBean() {
    }

    /**
     * Sets every field except article_id, which stays null until setArticle_id is called.
     */
    public CommentBean(String comment_id, String nickname, String content, String create_time, String face, String user_id, int zan, String cai_count, String is_cai, String is_zan, String ctime) {
        this.comment_id = comment_id;
        this.nickname = nickname;
        this.content = content;
        this.create_time = create_time;
        this.face = face;
        this.user_id = user_id;
        this.zan = zan;
        this.cai_count = cai_count;
        this.is_cai = is_cai;
        this.is_zan = is_zan;
        this.ctime = ctime;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getZan() {
        return zan;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setZan(int zan) {
        this.zan = zan;
    }

    public String getCai_count() {
        return cai_count;
    }

    public void setCai_count(String cai_count) {
        // The count is stored as given and never parsed, so a non-numeric value is kept.
        this.cai_count = cai_count;
    }

    public String getIs_cai() {
        return is_cai;
    }

    public void setIs_cai(String is_cai) {
        this.is_cai = is_cai;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        // This is the only way article_id gets a value.
        this.article_id = article_id;
    }
}
