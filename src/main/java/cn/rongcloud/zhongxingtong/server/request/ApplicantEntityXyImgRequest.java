/*
 * Holds a user_id and an xy_url as Strings, set by the constructor and exposed through getters and
 * setters without checks; null or empty values are stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ApplicantEntityXyImgRequest {
    private String user_id;
    private String xy_url;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getXy_url() {
        return xy_url;
    }

    public void setXy_url(String xy_url) {
        this.xy_url = xy_url;
    }

    public ApplicantEntityXyImgRequest(String user_id, String xy_url) {
        this.user_id = user_id;
        this.xy_url = xy_url;
    }
}
