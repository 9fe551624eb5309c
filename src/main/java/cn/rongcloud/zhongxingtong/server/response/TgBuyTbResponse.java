/*
 * Holds a code, a msg and one DataBean of five String values, through plain accessors with no
 * checks or conversions.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgBuyTbResponse {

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
         * now_change_tb and max_change_tb are kept as text, like every field here. Comparing them
         * as strings gives the wrong order: "12" sorts before "5". Parse them before comparing.
         */
        private String now_change_tb;
        private String max_change_tb;
        /**
         * stock and price are also Strings, and no numeric range or format is enforced here. An
         * empty or non-numeric value passes through unchanged.
         */
        private String stock;
        private String price;
        private String change_rule;

        public String getNow_change_tb() {
            return now_change_tb;
        }

        public void setNow_change_tb(String now_change_tb) {
            this.now_change_tb = now_change_tb;
        }

        public String getMax_change_tb() {
            return max_change_tb;
        }

        public void setMax_change_tb(String max_change_tb) {
            this.max_change_tb = max_change_tb;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getChange_rule() {
            return change_rule;
        }

        public void setChange_rule(String change_rule) {
            this.change_rule = change_rule;
        }
    }
}
