/*
 * Holds a coded result describing one item in detail: DataBean wraps a single InfoData, which
 * carries text fields, a photo list, shop fields and a map of selectable options. Each map entry
 * links a group key to a list of filterItemBean rows, and each row carries a mutable select flag
 * beside its item text and id. Every value, including prices and counts, is kept as a string or as
 * a collection stored by reference, so callers parse it and check it for null themselves.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;
import java.util.Map;

public class ShopGroupBuyingDetailsResponse {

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

    /**
     * Flat record of the item's fields; no field is checked or derived here, so every getter
     * returns exactly what its setter last stored, or null.
     */
    public static class InfoData {

        /**
         * Maps each option group key to its list of choices; the map and its lists are stored and
         * returned by reference, so changes made through the getter show up in this object.
         */
        private Map<String, List<filterItemBean>> filter_spec;
        private String name;
        /**
         * Ordered list of image strings that may be null or empty, so index 0 must not be read
         * without a size check.
         */
        private List<String> photo;
        private String xiangou_num;
        private String price_diff;
        private String content;
        /**
         * Prices such as this one, one_price and tuan_price are strings; new BigDecimal("19.90")
         * gives exactly 19.90, while a null value makes the constructor throw.
         */
        private String market_price;
        /**
         * Flag kept as a string whose allowed values are not checked here, so any comparison must
         * match the exact text received.
         */
        private String is_yunfei;
        private String sale_num;
        private String one_price;
        private String tuan_price;
        private String totalnum;
        private String score;
        private String jg_explain;
        private String app_content;
        private String shop_id;
        private String shop_user_id;
        private String shop_name;
        private String shop_logo;

        public Map<String, List<filterItemBean>> getFilter_spec() {
            return filter_spec;
        }

        public void setFilter_spec(Map<String, List<filterItemBean>> filter_spec) {
            this.filter_spec = filter_spec;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public String getXiangou_num() {
            return xiangou_num;
        }

        public void setXiangou_num(String xiangou_num) {
            this.xiangou_num = xiangou_num;
        }

        public String getPrice_diff() {
            return price_diff;
        }

        public void setPrice_diff(String price_diff) {
            this.price_diff = price_diff;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getIs_yunfei() {
            return is_yunfei;
        }

        public void setIs_yunfei(String is_yunfei) {
            this.is_yunfei = is_yunfei;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getOne_price() {
            return one_price;
        }

        public void setOne_price(String one_price) {
            this.one_price = one_price;
        }

        public String getTuan_price() {
            return tuan_price;
        }

        public void setTuan_price(String tuan_price) {
            this.tuan_price = tuan_price;
        }

        public String getTotalnum() {
            return totalnum;
        }

        public void setTotalnum(String totalnum) {
            this.totalnum = totalnum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getJg_explain() {
            return jg_explain;
        }

        public void setJg_explain(String jg_explain) {
            this.jg_explain = jg_explain;
        }

        public String getApp_content() {
            return app_content;
        }

        public void setApp_content(String app_content) {
            this.app_content = app_content;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_user_id() {
            return shop_user_id;
        }

        public void setShop_user_id(String shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }
    }

    /**
     * One selectable option within a filter_spec group; select is a primitive boolean, so it
     * defaults to false and can never be null, unlike item and item_id.
     */
    public static class filterItemBean {

        private boolean select;
        private String item;
        private String item_id;

        public boolean isSelect() {
            return select;
        }

        /**
         * Setting this changes only this row; nothing here clears select on other rows of the same
         * group, so keeping one choice per group is up to the caller.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }
    }

    /**
     * Wrapper whose info field holds the item; both getData() and getInfo() must be non-null
     * before any item field is read.
     */
    public static class DataBean {

        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
