package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class HomeShopList {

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

        public List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public static class GoodsListBean {

            private int goods_id;
            private int shop_id;
            private String mall_price;
            private String title;
            private String sold_num;
            private int use_integral;
            private String photo;
            private String intro;
            private String use_tb;
            private String dk_price;
            private String goods_msg;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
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

            public int getUse_integral() {
                return use_integral;
            }

            public void setUse_integral(int use_integral) {
                this.use_integral = use_integral;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getUse_tb() {
                return use_tb;
            }

            public void setUse_tb(String use_tb) {
                this.use_tb = use_tb;
            }

            public String getDk_price() {
                return dk_price;
            }

            public void setDk_price(String dk_price) {
                this.dk_price = dk_price;
            }

            public String getGoods_msg() {
                return goods_msg;
            }

            public void setGoods_msg(String goods_msg) {
                this.goods_msg = goods_msg;
            }
        }
    }
}
