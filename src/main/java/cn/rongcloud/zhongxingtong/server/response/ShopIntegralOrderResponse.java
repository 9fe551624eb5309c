/*
 * Holds a coded result whose DataBean wraps a list of ItemData rows, each an exchange record of
 * nine string fields: an id, a create time, a price, a picture, a title, yun, audit, integral and
 * stock. No field is parsed or checked, so values that look numeric reach callers as text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopIntegralOrderResponse {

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

    public static class ItemData {

        private String exchange_id;
        private String create_time;
        private String price;
        private String goods_pic;
        private String goods_title;
        /**
         * yun, integral and stock are text; new BigDecimal("0.00").signum() returns 0, which lets
         * a caller test for zero without floating-point rounding, but a null value makes the
         * constructor throw.
         */
        private String yun;
        /**
         * Text with no fixed set of values here; putting the literal first, as in
         * "1".equals(getAudit()), avoids a NullPointerException when the value is unset.
         */
        private String audit;
        private String integral;
        private String stock;

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getAudit() {
            return audit;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }

    public static class DataBean {

        /**
         * Stored and returned by reference and null until set, so check it before iterating or
         * calling size().
         */
        private List<ItemData> list;

        public List<ItemData> getList() {
            return list;
        }

        public void setList(List<ItemData> list) {
            this.list = list;
        }
    }
}
