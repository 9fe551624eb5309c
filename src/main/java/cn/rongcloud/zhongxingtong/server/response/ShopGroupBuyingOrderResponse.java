/*
 * Holds a coded result whose DataBean wraps a list of ItemData order rows. Each row keeps ids, a
 * pay time, money and price values, a photo, a goods name, a quantity, a freight value and a
 * status, all as strings. goods_id and tuan_id are declared after the other accessors but behave
 * exactly like every other field.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopGroupBuyingOrderResponse {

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
     * One order row; nothing here derives totals, so any arithmetic on its values needs parsing
     * first, e.g. new BigDecimal("10.00").multiply(new BigDecimal("2")) gives 20.00.
     */
    public static class ItemData {

        private String id;
        private String pay_time;
        private String good_money;
        private String photo;
        private String goods_name;
        private String price;
        private String num;
        private String freight;
        /**
         * Text with no fixed set of values here, so a check such as "1".equals(getStatus()) avoids
         * a NullPointerException when the status is unset.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getGood_money() {
            return good_money;
        }

        public void setGood_money(String good_money) {
            this.good_money = good_money;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Declared in the middle of the class; where a field sits in the source has no effect on
         * its accessors.
         */
        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        private String tuan_id;

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }
    }

    public static class DataBean {

        /**
         * Stored and returned by reference and null until set, so callers check it before
         * iterating.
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
