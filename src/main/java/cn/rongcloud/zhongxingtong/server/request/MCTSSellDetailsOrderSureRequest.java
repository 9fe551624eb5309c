/*
 * Carries user_id, buy_log_id, payment_img and intro as Strings with getters and setters, stored
 * without validation.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class MCTSSellDetailsOrderSureRequest {
    private String user_id;
    private String buy_log_id;
    private String payment_img;
    private String intro;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBuy_log_id() {
        return buy_log_id;
    }

    public void setBuy_log_id(String buy_log_id) {
        this.buy_log_id = buy_log_id;
    }

    public String getPayment_img() {
        return payment_img;
    }

    public void setPayment_img(String payment_img) {
        this.payment_img = payment_img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Order is user_id, buy_log_id, payment_img, intro, with the image before intro, the reverse
     * of MCTSSellDetailsOrderReportRequest; since all are Strings, a swap compiles silently.
     */
    public MCTSSellDetailsOrderSureRequest(String user_id, String buy_log_id, String payment_img, String intro) {
        this.user_id = user_id;
        this.buy_log_id = buy_log_id;
        this.payment_img = payment_img;
        this.intro = intro;
    }
}
