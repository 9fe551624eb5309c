/*
 * Holds the result of a single-item detail request as plain mutable fields: an int code, a msg
 * string and one nested DataBean with the item's pictures, texts and counts. The outer object only
 * carries these three values, and the nested bean carries everything item-specific. Nothing here
 * reads, checks or converts any of it. Every numeric-looking value inside DataBean is kept as a
 * String, so callers must parse it themselves and handle null or non-numeric text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Until a setter runs, code
 * is 0 and msg and data are null.
 */
public class IntegralShopDetailsResponse {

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
     * Implements Serializable while the enclosing class does not, so this bean can be serialized
     * on its own. No serialVersionUID is declared, so the runtime computes one from the class
     * shape, and adding or removing a field changes it.
     */
    public static class DataBean implements Serializable {

        /**
         * This is the only list-valued field. Java serialization of the bean succeeds only if the
         * List instance placed here is itself serializable.
         */
        private List<String> face_pic;
        private String details;
        private String title;
        private String price;
        private String integral;
        private String yun;
        private String num;
        private String limit_num;
        private String exchange_num;
        private String jg_explain;
        private String mall_price;
        private String stock;

        /**
         * Returns the stored reference rather than a copy, so any change a caller makes to the
         * list is seen by every other holder of this bean.
         */
        public List<String> getFace_pic() {
            return face_pic;
        }

        public void setFace_pic(List<String> face_pic) {
            this.face_pic = face_pic;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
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

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(String limit_num) {
            this.limit_num = limit_num;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }

        public String getJg_explain() {
            return jg_explain;
        }

        public void setJg_explain(String jg_explain) {
            this.jg_explain = jg_explain;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        /**
         * Declared after the accessors but still an ordinary instance field, and it starts null
         * like the others.
         */
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
