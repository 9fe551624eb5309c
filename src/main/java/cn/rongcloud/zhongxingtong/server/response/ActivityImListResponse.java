package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The reply is code, msg and data, holding info.user_mi and a list of goods. onSuccess receives it
 * whatever code says.
 */
public class ActivityImListResponse {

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
     * One entry of data.list. It is declared here rather than inside DataBean, but is referred to
     * only from DataBean.
     */
    public static class InfoData {

        private String goods_id;
        private String face_pic;
        private String title;
        /**
         * Prices are text and null when missing. Parse before comparing or adding.
         */
        private String mall_price;
        private String coupon_price;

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

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }
    }

    public static class DataBean {

        private InfoBean info;
        /**
         * Null when the reply has no list key, so check before iterating.
         */
        private List<InfoData> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        /**
         * Unrelated to ActStockResponse's InfoBean despite the same name. This one holds only
         * user_mi.
         */
        public static class InfoBean {

            private String user_mi;

            public String getUser_mi() {
                return user_mi;
            }

            public void setUser_mi(String user_mi) {
                this.user_mi = user_mi;
            }
        }
    }
}
