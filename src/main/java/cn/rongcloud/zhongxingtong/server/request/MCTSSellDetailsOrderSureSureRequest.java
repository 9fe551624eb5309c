/*
 * Carries user_id, buy_log_id and collection_img as Strings, the fields of
 * MCTSSellDetailsOrderReportRequest without intro, each with a getter and setter.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class MCTSSellDetailsOrderSureSureRequest {
    private String user_id;
    private String buy_log_id;
    private String collection_img;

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

    public String getCollection_img() {
        return collection_img;
    }

    public void setCollection_img(String collection_img) {
        this.collection_img = collection_img;
    }

    /**
     * Arguments go user_id, buy_log_id, collection_img; there is no intro parameter.
     */
    public MCTSSellDetailsOrderSureSureRequest(String user_id, String buy_log_id, String collection_img) {
        this.user_id = user_id;
        this.buy_log_id = buy_log_id;
        this.collection_img = collection_img;
    }
}
