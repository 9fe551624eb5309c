/*
 * Holds a cun_id and a user_id as Strings with getters and setters.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class CunSetInRequest {

    private String cun_id;
    private String user_id;

    public String getCun_id() {
        return cun_id;
    }

    public void setCun_id(String cun_id) {
        this.cun_id = cun_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Takes user_id first and cun_id second, the reverse of the field declarations, so callers
     * must follow the parameter order.
     */
    public CunSetInRequest(String user_id, String cun_id) {
        this.cun_id = cun_id;
        this.user_id = user_id;
    }
}
