/*
 * Lists InfoBean entries under a reply code and message, each with a photo, a title, two prices, a
 * goods_id and a shop_id. InfoBean sits on the outer class and is reached as
 * getData().getList().get(i); data and list are null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class VipShopUpgradeListResponse {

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

    public static class InfoBean {

        private String photo;
        private String title;
        private String price;
        /**
         * All prices here are text, so comparing price with mall_price needs a parse first.
         */
        private String mall_price;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        /**
         * Declared among the methods rather than with the fields above it. Java lets fields sit
         * anywhere in a class body, so it is set and read the same way as the others.
         */
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        private String shop_id;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
