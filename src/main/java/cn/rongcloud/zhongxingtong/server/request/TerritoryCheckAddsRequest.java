/*
 * Carries a user id and a chosen cun_id for one request. Both are strings stored without parsing
 * or checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

//user_id         number        用户id
//    cun_id          number        选择的村id
public class TerritoryCheckAddsRequest {
    private String user_id;
    private String cun_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCun_id() {
        return cun_id;
    }

    public void setCun_id(String cun_id) {
        this.cun_id = cun_id;
    }

    /**
     * The order is user first and cun_id second. Both are Strings, so a swap still compiles.
     */
    public TerritoryCheckAddsRequest(String user_id, String cun_id) {
        this.user_id = user_id;
        this.cun_id = cun_id;
    }
}
