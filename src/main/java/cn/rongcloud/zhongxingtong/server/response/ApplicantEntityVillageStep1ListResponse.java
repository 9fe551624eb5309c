/*
 * Models a reply whose DataBean carries two things: goods_list, a list of InfoBean rows, and info,
 * a CountBean holding one service_count string. InfoBean rows give goods_id, shop_id, photo,
 * title, price, mall_price, sold_num and fan_integral, all as strings. A caller reaches the rows
 * through getData().getGoods_list() and the count through getData().getInfo().getService_count().
 * The two are independent fields, so either may be null while the other is set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityVillageStep1ListResponse {

    /**
     * A primitive int, 0 until setCode runs.
     */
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
     * Declared on the outer class and used by DataBean.goods_list, whereas CountBean is nested
     * inside DataBean.
     */
    public static class InfoBean {

        private String goods_id;
        private String shop_id;
        private String photo;
        private String title;
        /**
         * price and mall_price are separate strings, so comparing them means parsing both. For
         * example, new BigDecimal("12.50").compareTo(new BigDecimal("9.90")) gives 1.
         */
        private String price;
        private String mall_price;
        /**
         * sold_num is text as well, so a count needs Integer.parseInt or similar, which throws
         * NumberFormatException on empty or non-digit text.
         */
        private String sold_num;
        private String fan_integral;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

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

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public void setFan_integral(String fan_integral) {
            this.fan_integral = fan_integral;
        }
    }

    public static class DataBean {

        /**
         * Named goods_list rather than list, unlike the sibling replies, so its accessors are
         * getGoods_list and setGoods_list.
         */
        private List<InfoBean> goods_list;
        /**
         * Typed as CountBean despite the name info. It is null until setInfo runs, so check it for
         * null before calling getService_count.
         */
        private CountBean info;

        public List<InfoBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<InfoBean> goods_list) {
            this.goods_list = goods_list;
        }

        public CountBean getInfo() {
            return info;
        }

        public void setInfo(CountBean info) {
            this.info = info;
        }

        public static class CountBean {

            private String service_count;

            public String getService_count() {
                return service_count;
            }

            public void setService_count(String service_count) {
                this.service_count = service_count;
            }
        }
    }
}
