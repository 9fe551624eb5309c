/*
 * Models a list reply as a code, a message and a DataBean whose list holds ItemData records. Each
 * ItemData is a flat set of String fields covering goods identity, picture, title, several price
 * and freight values, an order field, a creation time and a status. Nothing is parsed or checked:
 * values keep the exact text they were set with, and any unset object, list or field reads back as
 * null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopTgOrderResponse {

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
     * One entry of the list; it has no nested collections, so a reader needs only getData, then
     * getList, to reach it.
     */
    public static class ItemData {

        /**
         * Identifier held as text; no uniqueness across list entries is enforced by this class.
         */
        private String exchange_id;
        private String goods_pic;
        private String num;
        private String goods_id;
        /**
         * The price-like fields (goods_price, price, fx_price, goods_freight) are separate strings
         * with no rule tying them together; a caller wanting a sum must parse each one first.
         */
        private String goods_price;
        private String kucun;
        private String goods_title;
        private String goods_freight;
        /**
         * Plain string field with no ordering meaning here; sorting the list does not consult it.
         */
        private String order;
        /**
         * Time kept as unparsed text, so comparing two entries by it needs the caller to parse the
         * format first.
         */
        private String create_time;
        private String price;
        private String fx_price;
        private String zs_tg;
        private String yun;
        /**
         * Free-form string; this class lists no allowed values and accepts any text, including
         * null.
         */
        private String status;

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getKucun() {
            return kucun;
        }

        public void setKucun(String kucun) {
            this.kucun = kucun;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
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

        public String getFx_price() {
            return fx_price;
        }

        public void setFx_price(String fx_price) {
            this.fx_price = fx_price;
        }

        public String getZs_tg() {
            return zs_tg;
        }

        public void setZs_tg(String zs_tg) {
            this.zs_tg = zs_tg;
        }

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Container for the entry list; getList hands back the stored reference itself, so changes
     * made through it alter this object's data.
     */
    public static class DataBean {

        private List<ItemData> list;

        public List<ItemData> getList() {
            return list;
        }

        public void setList(List<ItemData> list) {
            this.list = list;
        }
    }
}
