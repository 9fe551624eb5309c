/*
 * Holds a reply with a status code, a message and a data part wrapping one InfoBean of three
 * strings. No value is computed or checked here.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * A distributor's sales, orders and commission over a period.
 */
public class MinQiDistributorYjResponse {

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

        /**
         * Null until setInfo runs, so check it before reading the totals.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean {

        /**
         * xs_money, order_num and yj_money are separate strings, and nothing here works yj_money
         * out from xs_money. Any rate between them has to be found by callers after parsing: "20"
         * over "200" gives 0.1.
         */
        private String xs_money;
        private String order_num;
        private String yj_money;

        public String getXs_money() {
            return xs_money;
        }

        public void setXs_money(String xs_money) {
            this.xs_money = xs_money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getYj_money() {
            return yj_money;
        }

        public void setYj_money(String yj_money) {
            this.yj_money = yj_money;
        }
    }
}
