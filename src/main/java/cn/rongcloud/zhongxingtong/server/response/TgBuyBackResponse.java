/*
 * Carries a status code, a message and one nested info record of eleven String fields, reached
 * through getData().getInfo() or, since both data and info are public, by direct field access.
 * Setters store and getters return values unchanged, with no checks on ranges such as the
 * mini_stock and max_stock pair.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgBuyBackResponse {

    private int code;
    private String msg;
    public DataBean data;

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
         * Public, so field writes and setInfo replace the same reference; it is null until either
         * assigns it.
         */
        public InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }

    public static class InfoData {

        /**
         * No relation among this and the next two stock values is enforced here; any sum or
         * difference must be parsed and checked by the caller.
         */
        private String user_have_stock;
        private String assigned_stock;
        private String surplus_stock;
        private String status;
        private String count_stock;
        /**
         * Parse with BigDecimal rather than double before multiplying by a count: new
         * BigDecimal("0.1").multiply(new BigDecimal("3")) gives 0.3 exactly, while 0.1 * 3 in
         * double gives 0.30000000000000004.
         */
        private String price;
        /**
         * Bounds are text, and comparing them as text misorders numbers: "9".compareTo("10") is
         * positive, so parse both before checking that an amount lies between them.
         */
        private String mini_stock;
        private String max_stock;
        private String num;

        private String range;//回购范围

        private String content;//活动内容

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUser_have_stock() {
            return user_have_stock;
        }

        public void setUser_have_stock(String user_have_stock) {
            this.user_have_stock = user_have_stock;
        }

        public String getAssigned_stock() {
            return assigned_stock;
        }

        public void setAssigned_stock(String assigned_stock) {
            this.assigned_stock = assigned_stock;
        }

        public String getSurplus_stock() {
            return surplus_stock;
        }

        public void setSurplus_stock(String surplus_stock) {
            this.surplus_stock = surplus_stock;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCount_stock() {
            return count_stock;
        }

        public void setCount_stock(String count_stock) {
            this.count_stock = count_stock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMini_stock() {
            return mini_stock;
        }

        public void setMini_stock(String mini_stock) {
            this.mini_stock = mini_stock;
        }

        public String getMax_stock() {
            return max_stock;
        }

        public void setMax_stock(String max_stock) {
            this.max_stock = max_stock;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
