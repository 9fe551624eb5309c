/*
 * Carries a product list reply: code, msg and a DataBean whose list holds InfoBean entries with
 * ids, a title, a photo string and price-related values. Every field is a String, including the
 * ids and mall_price, so lookups by id compare strings and any price math must parse first.
 * InfoBean is declared beside DataBean, so it is named PreferredProductsListResponse.InfoBean.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class PreferredProductsListResponse {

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

        /**
         * Both ids are Strings, so compare them with equals; == compares object identity, not
         * content.
         */
        private String goods_id;
        private String shop_id;
        private String yue_photo;
        private String title;
        private String shou;
        /**
         * mall_price and fan_integral stay as text. For example, "9.90" must go through new
         * BigDecimal or Double.parseDouble before use, and either call throws on null or
         * non-numeric input.
         */
        private String mall_price;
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

        public String getYue_photo() {
            return yue_photo;
        }

        public void setYue_photo(String yue_photo) {
            this.yue_photo = yue_photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShou() {
            return shou;
        }

        public void setShou(String shou) {
            this.shou = shou;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public void setFan_integral(String fan_integral) {
            this.fan_integral = fan_integral;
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
