/*
 * Carries the seven string values of one share purchase: the user, the share count, the change
 * bean amount to use, a verification code and the Alipay account details. Its first three values
 * match those of TgBuyXianJinSubmitShowRequest, in the same order, and the code and account fields
 * follow. All values are stored exactly as passed.
 */
package cn.rongcloud.zhongxingtong.server.request;

//user_id               number       用户id
//    tg_num                int           申购的股数
//    use_change_bean       number        使用的复赠币
//    code                  string        验证码
//    alipay_account        string        支付宝账号
//    alipay_user_name      string        支付宝用户名
//    re_user_name          string        重复用户名
public class TgBuyXianJinSubmitRequest {
    private String user_id;
    private String tg_num;
    private String use_change_bean;
    private String code;
    private String alipay_account;
    private String alipay_user_name;
    /**
     * re_user_name is a separate value, and nothing here compares it with alipay_user_name.
     */
    private String re_user_name;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_user_name() {
        return alipay_user_name;
    }

    public void setAlipay_user_name(String alipay_user_name) {
        this.alipay_user_name = alipay_user_name;
    }

    public String getRe_user_name() {
        return re_user_name;
    }

    public void setRe_user_name(String re_user_name) {
        this.re_user_name = re_user_name;
    }

    /**
     * Seven String parameters in a row, so keep the order user_id, tg_num, use_change_bean, code,
     * alipay_account, alipay_user_name, re_user_name, since a swap still compiles.
     */
    public TgBuyXianJinSubmitRequest(String user_id, String tg_num, String use_change_bean, String code, String alipay_account, String alipay_user_name, String re_user_name) {

        this.user_id = user_id;
        this.tg_num = tg_num;
        this.use_change_bean = use_change_bean;
        this.code = code;
        this.alipay_account = alipay_account;
        this.alipay_user_name = alipay_user_name;
        this.re_user_name = re_user_name;
    }
}
