/*
 * Holds a page of goods: a status code, a message and a data part with one list of InfoBean items.
 * Each item keeps its fields as Strings exactly as set, so prices and counts stay text and missing
 * ones are null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of a company's goods that a distributor sells.
 */
public class MinQiDistributorGoodsListResponse {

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
         * Returned as the same reference that was set, not a copy; null if setList never ran.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoBean {

        /**
         * goods_id is text; compare it with equals.
         */
        private String goods_id;
        /**
         * fx_money and mall_price are independent strings. No ratio or difference between them is
         * worked out here, so showing one against the other means parsing both first.
         */
        private String fx_money;
        private String photo;
        private String title;
        private String sold_num;
        private String mall_price;
        /**
         * num and sold_num are text too, so they compare wrongly as strings: "5" sorts after "12".
         */
        private String num;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getFx_money() {
            return fx_money;
        }

        public void setFx_money(String fx_money) {
            this.fx_money = fx_money;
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

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
