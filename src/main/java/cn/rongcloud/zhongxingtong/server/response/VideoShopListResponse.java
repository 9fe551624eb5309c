/*
 * Lists short item records under a reply code and message. Each InfoData entry in the data block's
 * list carries a goods_id, a video image, a title, two prices, a sold_num and a speed value.
 * Readers go through getData().getList() and then each entry's getters; data and the list stay
 * null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class VideoShopListResponse {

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
     * Holds only summary fields, with no shop id or picture list, unlike the InfoBean in
     * VideoShopDetailsResponse.
     */
    public static class InfoData {

        private String goods_id;
        private String video_img;
        private String title;
        /**
         * Both prices and sold_num are text, so sorting or summing them needs parsing first.
         * Sorting the strings directly puts "100" before "99".
         */
        private String mall_price;
        private String price;
        private String sold_num;
        private String speed;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }

    public static class DataBean {

        /**
         * The getter returns this list itself, so a caller that sorts it in place reorders it for
         * anyone else holding the same reply object.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
