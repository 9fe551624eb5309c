/*
 * Holds one reply with an int code, a String msg and a data object of String values plus a list of
 * InData rows. Nothing is derived: every field is set and read back unchanged, and numeric-looking
 * values stay text for callers to parse. Data is an inner non-static class while InData is static.
 * A Data instance is therefore bound to an enclosing response, but rows are not.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class MyTgResponse {
    /**
     * Public as well as reachable through getData and setData; both routes refer to the same
     * field, which is null until assigned.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    private int code;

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

    private String msg;

    /**
     * Non-static inner class. It can only be created from plain Java as response.new Data(), its
     * constructor takes the enclosing instance as a hidden argument, and each instance keeps a
     * reference to that response.
     */
    public class Data {
        private String consume_tg;
        private String intro;
        private String ratio;
        private String my_tg;
        private String my_tg_price;

        public String getAll_platform_tg() {
            return all_platform_tg;
        }

        public void setAll_platform_tg(String all_platform_tg) {
            this.all_platform_tg = all_platform_tg;
        }

        private String all_platform_tg;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }



        public String getConsume_tg() {
            return consume_tg;
        }

        public void setConsume_tg(String consume_tg) {
            this.consume_tg = consume_tg;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<InData> getIncrease_list() {
            return increase_list;
        }

        public void setIncrease_list(List<InData> increase_list) {
            this.increase_list = increase_list;
        }

        /**
         * Stored by reference without copying, so a caller modifying the list passed to
         * setIncrease_list also changes what getIncrease_list returns. It stays null when nothing
         * is assigned.
         */
        private List<InData> increase_list;

        public String getMy_tg() {
            return my_tg;
        }

        public void setMy_tg(String my_tg) {
            this.my_tg = my_tg;
        }

        public String getMy_tg_price() {
            return my_tg_price;
        }

        public void setMy_tg_price(String my_tg_price) {
            this.my_tg_price = my_tg_price;
        }

        /**
         * The increase values and prices are independent Strings. No code here checks, for
         * example, that count_price relates to price or count_tg, so any consistency is up to the
         * data supplied.
         */
        private String price;
        private String now_increase;
        private String count_increase;
        private String increase7;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNow_increase() {
            return now_increase;
        }

        public void setNow_increase(String now_increase) {
            this.now_increase = now_increase;
        }

        public String getCount_increase() {
            return count_increase;
        }

        public void setCount_increase(String count_increase) {
            this.count_increase = count_increase;
        }

        public String getIncrease7() {
            return increase7;
        }

        public void setIncrease7(String increase7) {
            this.increase7 = increase7;
        }

        public String getIncrease30() {
            return increase30;
        }

        public void setIncrease30(String increase30) {
            this.increase30 = increase30;
        }

        public String getCount_price() {
            return count_price;
        }

        public void setCount_price(String count_price) {
            this.count_price = count_price;
        }

        public String getConsume_price() {
            return consume_price;
        }

        public void setConsume_price(String consume_price) {
            this.consume_price = consume_price;
        }

        public String getCount_tg() {
            return count_tg;
        }

        public void setCount_tg(String count_tg) {
            this.count_tg = count_tg;
        }

        public String getNot_presented_tg() {
            return not_presented_tg;
        }

        public void setNot_presented_tg(String not_presented_tg) {
            this.not_presented_tg = not_presented_tg;
        }

        private String increase30;
        private String count_price;
        private String consume_price;

        private String count_tg;
        private String not_presented_tg;
    }

    /**
     * Static row type, so rows exist without a response. Its ratio is a separate field from
     * Data.ratio, and nothing links the two.
     */
    public static class InData{
        private String ctime;
        private String ratio;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }


    }

}
