/*
 * Holds user_id and buy_goods as Strings with getters and setters, without validation.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class OrderJfRequest {
    private String user_id;
    private String buy_goods;

    public String getBuy_goods() {
        return buy_goods;
    }

    public void setBuy_goods(String buy_goods) {
        this.buy_goods = buy_goods;
    }

    public String getUser_id() {

        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * user_id is passed first and buy_goods second, though the getters list buy_goods first.
     */
    public OrderJfRequest(String user_id, String buy_goods) {

        this.user_id = user_id;
        this.buy_goods = buy_goods;
    }
}
