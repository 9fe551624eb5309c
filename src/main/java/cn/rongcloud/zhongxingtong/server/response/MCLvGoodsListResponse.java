/*
 * Holds a page of goods as ListBean rows inside data's list, with the status code and message at
 * the top level. ListBean is nested in the outer class rather than in DataBean, so it is named
 * MCLvGoodsListResponse.ListBean. Every row field is a String, price and sold count included.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of goods offered at the member's level.
 */
public class MCLvGoodsListResponse {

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
         * Holds the same list object passed to setList, so edits made through getList change this
         * response.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean {

        private String in;
        private String goods_id;
        /**
         * Kept as a String, like sold_num, so callers parse it before doing arithmetic, e.g.
         * "12.50" becomes 12.5, and nothing here rejects a value that will not parse.
         */
        private String mall_price;
        private String title;
        private String sold_num;
        private String photo;

        public String getIn() {
            return in;
        }

        public void setIn(String in) {
            this.in = in;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        /**
         * Null unless a setter gave it a value, and nothing here supplies a default.
         */
        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
