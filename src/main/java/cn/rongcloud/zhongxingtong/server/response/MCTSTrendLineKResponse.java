/*
 * Nests three levels: the reply holds a DataBean, the DataBean holds one MarketInfo, and the
 * MarketInfo holds summary prices and amounts plus a list of price and time points. A reader walks
 * getData(), getMarket_info(), then getList() and must check each step for null. All values are
 * Strings, stored and returned unchanged.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The share price line and the market figures.
 */
public class MCTSTrendLineKResponse {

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

        private MarketInfo market_info;

        public MarketInfo getMarket_info() {
            return market_info;
        }

        public void setMarket_info(MarketInfo market_info) {
            this.market_info = market_info;
        }
    }

    /**
     * MarketInfo is a static nested class, so it can be created on its own with new
     * MCTSTrendLineKResponse.MarketInfo() without an outer instance.
     */
    public static class MarketInfo {

        private String max_price;
        private String min_price;
        private String now_pic;
        private String sum_num;
        private String my_stock_money;
        private String gain;
        /**
         * getList returns this same list object, not a copy, so adding to or sorting the returned
         * list changes what this MarketInfo holds.
         */
        private List<MCTSTrendLineKDataList> list;

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getNow_pic() {
            return now_pic;
        }

        public void setNow_pic(String now_pic) {
            this.now_pic = now_pic;
        }

        public String getSum_num() {
            return sum_num;
        }

        public void setSum_num(String sum_num) {
            this.sum_num = sum_num;
        }

        public String getMy_stock_money() {
            return my_stock_money;
        }

        public void setMy_stock_money(String my_stock_money) {
            this.my_stock_money = my_stock_money;
        }

        public String getGain() {
            return gain;
        }

        public void setGain(String gain) {
            this.gain = gain;
        }

        public List<MCTSTrendLineKDataList> getList() {
            return list;
        }

        public void setList(List<MCTSTrendLineKDataList> list) {
            this.list = list;
        }
    }

    /**
     * Each point pairs a price with a time, both as text. Any ordering of points comes from the
     * list they sit in, since nothing here sorts them.
     */
    public static class MCTSTrendLineKDataList {

        private String price;
        private String time;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
