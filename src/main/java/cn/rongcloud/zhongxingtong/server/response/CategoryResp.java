/*
 * Holds a reply whose data payload is a list of ListBean entries nested inside DataBean. Unlike
 * most sibling types, two entry fields are ints, goods_id and use_integral, while title, photo,
 * mall_price and sold_num stay Strings. Accessors only store and return fields, without any
 * conversion.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CategoryResp {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * goods_id is an int, so an entry whose id was never set reads 0, which cannot be told
             * apart from a real id of 0, and ids are compared with == rather than equals.
             */
            private int goods_id;
            private String title;
            private String photo;
            /**
             * mall_price is a String although use_integral beside it is an int, so summing prices
             * needs parsing while arithmetic on use_integral works directly.
             */
            private String mall_price;
            private String sold_num;
            private int use_integral;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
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

            public int getUse_integral() {
                return use_integral;
            }

            public void setUse_integral(int use_integral) {
                this.use_integral = use_integral;
            }
        }
    }
}
