/*
 * Holds a coded result whose DataBean carries three independent parts: a list of InfoBean entries,
 * a list of ImgBean entries under the name ad, and one icon string. InfoBean rows hold an id, a
 * picture, a name, a description, a sales count and two prices; ImgBean rows hold a photo, an
 * app_type and a goods_id. Nothing links the two lists, so their sizes and orders can differ
 * freely.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopGroupBuyingListResponse {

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
     * Entry in the main list; every field, counts and prices included, is a string, so sorting by
     * price needs parsing, because as text "100" sorts before "9".
     */
    public static class InfoBean {

        private String id;
        private String list_pic;
        private String name;
        private String describe;
        private String sales_num;
        private String market_price;
        private String tuan_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getList_pic() {
            return list_pic;
        }

        public void setList_pic(String list_pic) {
            this.list_pic = list_pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getTuan_price() {
            return tuan_price;
        }

        public void setTuan_price(String tuan_price) {
            this.tuan_price = tuan_price;
        }
    }

    /**
     * Entry in the ad list; app_type is text whose accepted values are not checked here, so any
     * branching on it must compare the exact string.
     */
    public static class ImgBean {

        private String photo;
        private String app_type;
        private String goods_id;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;
        /**
         * Held apart from list, so a null or empty ad list leaves the main list unaffected.
         */
        private List<ImgBean> ad;
        private String icon;

        /**
         * Both list getters return the stored reference itself, so adding or removing entries
         * through them changes this object.
         */
        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public List<ImgBean> getAd() {
            return ad;
        }

        public void setAd(List<ImgBean> ad) {
            this.ad = ad;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
