/*
 * Maps a response with an outer code and msg and a data object of fourteen string values, read or
 * replaced one by one through paired accessors. Nothing here converts, checks or relates the
 * values; callers reach them through getData() and parse any numbers or times themselves.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class IntegralExchangeResponse {

    /**
     * code : 1
     * msg : success
     * data : {"integral":"456258","bili":"60","zong_edu":"213","int_end":"2018-05-30","int_create":"2222-02-22 16:11","now_time":"2222-02-22 16:11:36","yesterday":"111000","today":"345000","zc":"34","rs":"34","next_price":"123","stock_unlock":"2","than_stock":"123","stock_to_int_status":"1"}
     */

    private int code;
    private String msg;
    /**
     * Public and also wrapped by getData and setData; it is null when the response carries no data
     * object.
     */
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
         * integral : 456258
         * bili : 60
         * zong_edu : 213
         * int_end : 2018-05-30
         * int_create : 2222-02-22 16:11
         * now_time : 2222-02-22 16:11:36
         * yesterday : 111000
         * today : 345000
         * zc : 34
         * rs : 34
         * next_price : 123
         * stock_unlock : 2
         * than_stock : 123
         * stock_to_int_status : 1
         */

        private String integral;
        /**
         * Like every value in this class, bili is text, for example 60 in the sample. Parsing must
         * come before any arithmetic, and it throws NumberFormatException on empty text.
         */
        private String bili;
        private String zong_edu;
        /**
         * In the sample, int_end, int_create and now_time use three layouts: yyyy-MM-dd,
         * yyyy-MM-dd HH:mm and yyyy-MM-dd HH:mm:ss. A parser must match each field's layout to
         * keep every part.
         */
        private String int_end;
        private String int_create;
        private String now_time;
        /**
         * yesterday and today are separate strings, 111000 and 345000 in the sample; any
         * difference between them has to be computed by the caller after parsing both.
         */
        private String yesterday;
        private String today;
        /**
         * zc and rs both show 34 in the sample, but they are independent fields with no link kept
         * between them.
         */
        private String zc;
        private String rs;
        private String next_price;
        private String stock_unlock;
        private String than_stock;
        /**
         * stock_to_int_status is text, such as 1 in the sample, not an int, so comparisons must be
         * on strings.
         */
        private String stock_to_int_status;

        /**
         * The accessors run in reverse of the field order; the order has no effect.
         */
        public String getStock_to_int_status() {
            return stock_to_int_status;
        }

        public void setStock_to_int_status(String stock_to_int_status) {
            this.stock_to_int_status = stock_to_int_status;
        }

        public String getThan_stock() {
            return than_stock;
        }

        public void setThan_stock(String than_stock) {
            this.than_stock = than_stock;
        }

        public String getStock_unlock() {
            return stock_unlock;
        }

        public void setStock_unlock(String stock_unlock) {
            this.stock_unlock = stock_unlock;
        }

        public String getNext_price() {
            return next_price;
        }

        public void setNext_price(String next_price) {
            this.next_price = next_price;
        }

        public String getRs() {
            return rs;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getInt_create() {
            return int_create;
        }

        public void setInt_create(String int_create) {
            this.int_create = int_create;
        }

        public String getInt_end() {
            return int_end;
        }

        public void setInt_end(String int_end) {
            this.int_end = int_end;
        }

        public String getZong_edu() {
            return zong_edu;
        }

        public void setZong_edu(String zong_edu) {
            this.zong_edu = zong_edu;
        }

        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
