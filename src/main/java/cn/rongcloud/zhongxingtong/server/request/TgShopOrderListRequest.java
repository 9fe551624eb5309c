/*
 * Carries three string values, user_id, audit and p, that are all set by the constructor and can
 * later be read or replaced one at a time.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class TgShopOrderListRequest {

    private String user_id;
    private String audit;
    private String p;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    /**
     * This is the only constructor, so no instance exists without all three values. uid is stored
     * as user_id, and null is stored unchecked.
     */
    public TgShopOrderListRequest(String uid, String audit, String p) {
        this.user_id = uid;
        this.audit = audit;
        this.p = p;
    }
}
