/*
 * Holds a code, a msg and a DataBean whose goods_list carries InfoBean rows, each describing one
 * item by six String fields. Every member is a plain accessor with no checks. goods_list stays
 * null until it is set and can also be set to an empty list, so a reader must handle both states
 * separately.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TgShopListResponse {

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
     * Every value here is a String, including goods_id, stock, exchange_num and price. A stock of
     * "0" and a stock of "" are different values, and nothing converts or validates either one.
     */
    public static class InfoBean {

        private String goods_id;
        private String face_pic;
        private String title;
        private String stock;
        private String exchange_num;
        private String price;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getFace_pic() {
            return face_pic;
        }

        public void setFace_pic(String face_pic) {
            this.face_pic = face_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    public static class DataBean {

        /**
         * The field is named goods_list rather than list, and its accessors mirror that name,
         * underscore included, as getGoods_list and setGoods_list.
         */
        private List<InfoBean> goods_list;

        public List<InfoBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<InfoBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
