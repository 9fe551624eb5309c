/*
 * Wraps a single buy_goods String, set by the constructor and exposed through a getter and setter.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class GetOrderRequest {
    private String buy_goods;

    public GetOrderRequest(String buy_goods) {
        this.buy_goods = buy_goods;
    }

    public String getBuy_goods() {
        return buy_goods;
    }

    public void setBuy_goods(String buy_goods) {
        this.buy_goods = buy_goods;
    }

    @Override
    public String toString() {
        return "GetOrderRequest{" +

                "buy_goods='" + buy_goods + '\'' +
                '}';
    }
}
