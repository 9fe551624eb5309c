/*
 * Carries six String values for an order request, buy_goods, car_id, order_id, fx_user_id, tb and
 * money1, set together in the constructor and each reachable through a getter and setter. money1
 * is kept as text, so any numeric handling happens outside this class.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class GetOrder2Request {
    private String buy_goods;
    private String car_id;
    private String order_id;
    private String fx_user_id;
    private String tb;
    private String money1;

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getMoney1() {
        return money1;
    }

    public void setMoney1(String money1) {
        this.money1 = money1;
    }

    /**
     * Parameter order is buy_goods, car_id, order_id, fx_user_id, tb, money1; since all six are
     * Strings, a wrong order compiles without error.
     */
    public GetOrder2Request(String buy_goods, String car_id, String order_id, String fx_user_id, String tb, String money1) {
        this.buy_goods = buy_goods;
        this.car_id = car_id;
        this.order_id = order_id;
        this.fx_user_id = fx_user_id;
        this.tb = tb;
        this.money1 = money1;
    }

    public String getBuy_goods() {
        return buy_goods;
    }

    public void setBuy_goods(String buy_goods) {
        this.buy_goods = buy_goods;
    }

    public String getFx_user_id() {
        return fx_user_id;
    }

    public void setFx_user_id(String fx_user_id) {
        this.fx_user_id = fx_user_id;
    }

    @Override
    public String toString() {
        return "GetOrderRequest{" +
                "car_id=" + car_id + '\'' +
                "order_id=" + order_id + '\'' +
                "fx_user_id=" + fx_user_id + '\'' +
                "buy_goods='" + buy_goods + '\'' +
                '}';
    }
}
