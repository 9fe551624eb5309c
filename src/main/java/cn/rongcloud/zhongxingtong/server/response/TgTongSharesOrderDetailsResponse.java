/*
 * Holds a code, a msg and one DataBean of ten String order details, read and written through plain
 * accessors. Nothing here checks that the details agree with each other. For example, with
 * sell_price "2.5" and sell_count "4", the class keeps whatever pay_money was set, whether it is
 * "10" or not. Each value is returned exactly as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgTongSharesOrderDetailsResponse {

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
         * order_status and pay_status are two separate Strings. Setting one does not change the
         * other, so each must be read on its own.
         */
        private String order_status;
        private String order_id;
        /**
         * user_id is a String, so an id such as "007" keeps its leading zeros.
         */
        private String user_id;
        private String fuwu;
        private String sell_price;
        private String sell_count;
        private String pay_money;
        private String pay_status;
        /**
         * pay_num and pay_time are plain text with no format enforced. A value that was never set
         * reads back as null.
         */
        private String pay_num;
        private String pay_time;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFuwu() {
            return fuwu;
        }

        public void setFuwu(String fuwu) {
            this.fuwu = fuwu;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getSell_count() {
            return sell_count;
        }

        public void setSell_count(String sell_count) {
            this.sell_count = sell_count;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getPay_num() {
            return pay_num;
        }

        public void setPay_num(String pay_num) {
            this.pay_num = pay_num;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }
    }
}
