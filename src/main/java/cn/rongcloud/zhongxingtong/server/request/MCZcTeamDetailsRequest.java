/*
 * Holds user_id and fuid1 as Strings, set by the constructor and exposed through getters and
 * setters.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class MCZcTeamDetailsRequest {
    private String user_id;
    private String fuid1;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFuid1() {
        return fuid1;
    }

    public void setFuid1(String fuid1) {
        this.fuid1 = fuid1;
    }

    /**
     * user_id comes before fuid1; both are Strings.
     */
    public MCZcTeamDetailsRequest(String user_id, String fuid1) {
        this.user_id = user_id;
        this.fuid1 = fuid1;
    }
}
