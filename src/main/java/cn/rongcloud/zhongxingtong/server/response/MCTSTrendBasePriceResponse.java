/*
 * Carries an int code, a msg text and one DataBean of eleven String values about prices, stock,
 * limits, two intro texts and three counts. Nothing is computed here: every getter returns exactly
 * what its setter stored, and all fields start as null, with code starting at 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The share market's price limits and the user's stock.
 */
public class MCTSTrendBasePriceResponse {

    /**
     * Stays 0 when never set, since it is a primitive int, so a caller cannot tell a missing code
     * from a real 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers must check it before reading any DataBean field.
     */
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
         * Every figure in DataBean is a String, not a number, so comparing or adding them needs
         * parsing first. Parsing null or non-numeric text throws; for example,
         * Double.parseDouble(null) throws NullPointerException.
         */
        private String base_price;
        private String user_stock_count;
        private String max_sell;
        private String max_price;
        private String drop;
        private String rise;
        /**
         * intro and intro2 are two separate text fields with no tie between them in this class, so
         * setting one leaves the other unchanged.
         */
        private String intro;
        private String intro2;
        /**
         * The three count fields are strings too, so "007" and "7" stay distinct until parsed.
         */
        private String day_count_num;
        private String change_count_num;
        private String loss_count_num;

        public String getBase_price() {
            return base_price;
        }

        public void setBase_price(String base_price) {
            this.base_price = base_price;
        }

        public String getUser_stock_count() {
            return user_stock_count;
        }

        public void setUser_stock_count(String user_stock_count) {
            this.user_stock_count = user_stock_count;
        }

        public String getMax_sell() {
            return max_sell;
        }

        public void setMax_sell(String max_sell) {
            this.max_sell = max_sell;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getDrop() {
            return drop;
        }

        public void setDrop(String drop) {
            this.drop = drop;
        }

        public String getRise() {
            return rise;
        }

        public void setRise(String rise) {
            this.rise = rise;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntro2() {
            return intro2;
        }

        public void setIntro2(String intro2) {
            this.intro2 = intro2;
        }

        public String getDay_count_num() {
            return day_count_num;
        }

        public void setDay_count_num(String day_count_num) {
            this.day_count_num = day_count_num;
        }

        public String getChange_count_num() {
            return change_count_num;
        }

        public void setChange_count_num(String change_count_num) {
            this.change_count_num = change_count_num;
        }

        public String getLoss_count_num() {
            return loss_count_num;
        }

        public void setLoss_count_num(String loss_count_num) {
            this.loss_count_num = loss_count_num;
        }
    }
}
