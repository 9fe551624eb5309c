/*
 * Models a search reply as a code, a message and a DataBean holding one goods list. The list's
 * elements are a type nested in HomeShopList rather than one declared here, so both replies share
 * that element shape. Data and the list stay null until their setters run.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopSearchResponse {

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
         * The element type comes from HomeShopList, so any change to GoodsListBean there changes
         * what this list holds.
         */
        private List<HomeShopList.DataBean.GoodsListBean> goods_list;

        public List<HomeShopList.DataBean.GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<HomeShopList.DataBean.GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
