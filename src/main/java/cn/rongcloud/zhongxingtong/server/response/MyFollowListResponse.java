/*
 * Holds a page of followed shops: data wraps a list of InfoData, and each InfoData carries a shop
 * id, logo, name and two counts. All five values are Strings and are returned exactly as set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of the shops the user follows.
 */
public class MyFollowListResponse {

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
         * Stays null until setList is called, so null and an empty list are different states for a
         * caller.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        private String shop_id;
        private String logo;
        private String shop_name;
        /**
         * goods_count and new_count are Strings, so to compare or total them a caller must parse
         * them. For example, Integer.parseInt("12") gives 12, while a null or non-digit value
         * makes that call throw NumberFormatException.
         */
        private String goods_count;
        private String new_count;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(String goods_count) {
            this.goods_count = goods_count;
        }

        public String getNew_count() {
            return new_count;
        }

        public void setNew_count(String new_count) {
            this.new_count = new_count;
        }
    }
}
