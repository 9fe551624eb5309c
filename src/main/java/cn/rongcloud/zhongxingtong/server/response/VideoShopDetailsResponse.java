/*
 * Returns the details of a single item inside a reply code and message. The data block holds one
 * InfoBean with a title, two prices, several counters, ids, a video image and a play_video value.
 * It also holds a list of PicListBean entries, each carrying one photo_url. PicListBean is
 * declared on the outer class yet is used only as the element type of InfoBean.pic_list. Readers
 * go through getData().getInfo() and then the getters; data and info are null until set. Every
 * value, including prices, counters and ids, is kept as a String, so any arithmetic or comparison
 * needs a parse by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class VideoShopDetailsResponse {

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
     * Declared at the outer level, so other code names it VideoShopDetailsResponse.PicListBean
     * rather than DataBean.InfoBean.PicListBean. Moving it would change that name.
     */
    public static class PicListBean {

        private String photo_url;

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }

    public static class DataBean {

        /**
         * A single object, not a list, so the data block holds one set of details.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * The two price fields, mall_price and price, are both text, and no code here relates
             * one to the other. Which one to show or compare is up to the caller.
             */
            private String mall_price;
            private String title;
            private String price;
            private String speed;
            /**
             * Like views and order_count, this is a count held as text. Integer.parseInt on it
             * throws NumberFormatException for empty or non-numeric text.
             */
            private String dianping_count;
            private String views;
            private String order_count;
            /**
             * Returned by reference and null when never set, so callers should check it before
             * iterating.
             */
            private List<PicListBean> pic_list;
            private String goods_id;
            private String shop_id;
            private String num;
            private String video_img;
            private String play_video;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public String getDianping_count() {
                return dianping_count;
            }

            public void setDianping_count(String dianping_count) {
                this.dianping_count = dianping_count;
            }

            public String getViews() {
                return views;
            }

            public void setViews(String views) {
                this.views = views;
            }

            public String getOrder_count() {
                return order_count;
            }

            public void setOrder_count(String order_count) {
                this.order_count = order_count;
            }

            public List<PicListBean> getPic_list() {
                return pic_list;
            }

            public void setPic_list(List<PicListBean> pic_list) {
                this.pic_list = pic_list;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getVideo_img() {
                return video_img;
            }

            public void setVideo_img(String video_img) {
                this.video_img = video_img;
            }

            public String getPlay_video() {
                return play_video;
            }

            public void setPlay_video(String play_video) {
                this.play_video = play_video;
            }
        }
    }
}
