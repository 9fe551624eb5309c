/*
 * Carries five String values, user_id, ss_id, content, star and photo_url, as a plain bean; they
 * are set together through the constructor and read or replaced one at a time through the getters
 * and setters, with no checking or conversion.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ApplicantEntitySubmitRequest {
    private String user_id;
    private String ss_id;
    private String content;
    private String star;
    private String photo_url;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSs_id() {
        return ss_id;
    }

    public void setSs_id(String ss_id) {
        this.ss_id = ss_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    /**
     * Every parameter is a String, so the compiler cannot catch arguments passed out of order;
     * follow user_id, ss_id, content, star, photo_url. star is kept as text, not a number.
     */
    public ApplicantEntitySubmitRequest(String user_id, String ss_id, String content, String star, String photo_url) {
        this.user_id = user_id;
        this.ss_id = ss_id;
        this.content = content;
        this.star = star;
        this.photo_url = photo_url;
    }
}
