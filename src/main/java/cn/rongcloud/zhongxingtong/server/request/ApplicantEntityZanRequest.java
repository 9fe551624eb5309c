/*
 * Pairs a user_id with an ss_id, both Strings set by the constructor and changeable through
 * setters; nothing is validated.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ApplicantEntityZanRequest {
    private String user_id;
    private String ss_id;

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

    /**
     * Arguments go in user_id, then ss_id order.
     */
    public ApplicantEntityZanRequest(String user_id, String ss_id) {
        this.user_id = user_id;
        this.ss_id = ss_id;
    }
}
