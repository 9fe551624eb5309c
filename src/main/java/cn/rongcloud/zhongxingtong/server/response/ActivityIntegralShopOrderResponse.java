/*
 * Holds a status code and message plus a data part with two text values, order_id and money;
 * nothing is parsed or checked here.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to an order of the points-activity mall: its id and the amount to pay.
 */
public class ActivityIntegralShopOrderResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        /**
         * money stays text, so a caller that formats or sums it must parse it; new
         * BigDecimal("9.90") keeps both decimals, where a double prints 9.9.
         */
        private String money;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
