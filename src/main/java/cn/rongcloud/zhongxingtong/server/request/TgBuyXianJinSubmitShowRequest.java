/*
 * Carries the user id, the share count and the change bean amount for one request. These are the
 * same first three values that TgBuyXianJinSubmitRequest carries before its code and account
 * fields, and all are strings stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class TgBuyXianJinSubmitShowRequest {
//   user_id             number           用户id
//    tg_num              number           申购的股数
//    use_change_bean     number           使用的复赠币

    private String user_id;
    private String tg_num;
    private String use_change_bean;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTg_num() {
        return tg_num;
    }

    public void setTg_num(String tg_num) {
        this.tg_num = tg_num;
    }

    public String getUse_change_bean() {
        return use_change_bean;
    }

    public void setUse_change_bean(String use_change_bean) {
        this.use_change_bean = use_change_bean;
    }

    /**
     * Uses the same parameter order as the first three parameters of TgBuyXianJinSubmitRequest.
     */
    public TgBuyXianJinSubmitShowRequest(String user_id, String tg_num, String use_change_bean) {

        this.user_id = user_id;
        this.tg_num = tg_num;
        this.use_change_bean = use_change_bean;
    }
}
