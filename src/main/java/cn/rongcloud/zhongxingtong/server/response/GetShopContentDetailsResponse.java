/*
 * Describes the reply for one shop content page: a status code and message, then data holding the
 * detail record, a rands list of goods and a comment list. The shape follows GetNewsResponse
 * without the ad block, and detail adds goods and shop fields; the nested classes are separate
 * types, so a GetNewsResponse bean cannot be reused here. A caller checks code, then reads
 * getData(); unset objects and lists read null and unset ints read 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class GetShopContentDetailsResponse {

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
     * Its three sections are set independently; a reply with only detail leaves rands and
     * comment_list null, not empty.
     */
    public static class DataBean {

        private DetailBean detail;
        private List<RandsBean> rands;
        /**
         * The list passed to setComment_list is kept by reference, so later edits through either
         * handle show up in both.
         */
        private List<CommentListBean> comment_list;

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public List<RandsBean> getRands() {
            return rands;
        }

        public void setRands(List<RandsBean> rands) {
            this.rands = rands;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * Bean for the detail key. It holds goods_id and shop_id as Strings next to display fields
         * for the shop (shop_img, shop_name) and the goods (goods_title, goods_img); nothing here
         * checks that these agree with each other.
         */
        public static class DetailBean {

            private String goods_id;
            private String shop_id;
            private String details;
            private String title;
            private String ctime;
            /**
             * Spelled viewss as in GetNewsResponse; keeping the spelling keeps the property name
             * its accessors expose.
             */
            private String viewss;
            /**
             * zan and ping_num are ints, so a missing value reads 0 and matches a real 0;
             * donate_num and viewss are Strings and read null instead.
             */
            private int zan;
            private int ping_num;
            private String shop_img;
            private String shop_name;
            /**
             * A text flag, not a boolean; any test on it must compare strings, and an absent flag
             * reads null.
             */
            private String is_click;
            private String donate_num;
            private String goods_title;
            private String goods_img;
            /**
             * activity_id is a String, so an id sent with leading zeros keeps them, which an int
             * field would drop.
             */
            private String activity_id;
            private String photo;
            /**
             * fx_url is stored as given; no format or scheme check happens here.
             */
            private String fx_url;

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

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getViewss() {
                return viewss;
            }

            public void setViewss(String viewss) {
                this.viewss = viewss;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public int getPing_num() {
                return ping_num;
            }

            public void setPing_num(int ping_num) {
                this.ping_num = ping_num;
            }

            public String getShop_img() {
                return shop_img;
            }

            public void setShop_img(String shop_img) {
                this.shop_img = shop_img;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getIs_click() {
                return is_click;
            }

            public void setIs_click(String is_click) {
                this.is_click = is_click;
            }

            public String getDonate_num() {
                return donate_num;
            }

            public void setDonate_num(String donate_num) {
                this.donate_num = donate_num;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getFx_url() {
                return fx_url;
            }

            public void setFx_url(String fx_url) {
                this.fx_url = fx_url;
            }
        }

        /**
         * Entry of the rands list here, with goods fields only; it is a different class from the
         * rands entry in GetNewsResponse, so the two cannot be mixed.
         */
        public static class RandsBean {

            private String goods_id;
            private String title;
            private String photo;
            /**
             * mall_price is a String, unlike the float mall_price in GoodsInfo.InfoBean, so a
             * price like 12.50 keeps its text form and must be parsed before arithmetic.
             */
            private String mall_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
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
        }

        /**
         * Same fields as the comment entry in GetNewsResponse but a distinct class, so a change to
         * one does not carry over to the other.
         */
        public static class CommentListBean {

            private String comment_id;
            private String nickname;
            private String content;
            /**
             * create_time and ctime are both Strings and set separately; nothing here keeps them
             * in step.
             */
            private String create_time;
            /**
             * face and user_id are stored as given; nothing here loads or checks them.
             */
            private String face;
            private String user_id;
            /**
             * An int defaulting to 0, while cai_count beside it is a String defaulting to null, so
             * code comparing them converts one first.
             */
            private int zan;
            private String cai_count;
            private String is_cai;
            /**
             * is_cai and is_zan are per-comment text flags; null means the reply left them out.
             */
            private String is_zan;
            private String ctime;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public String getCai_count() {
                return cai_count;
            }

            public void setCai_count(String cai_count) {
                this.cai_count = cai_count;
            }

            public String getIs_cai() {
                return is_cai;
            }

            public void setIs_cai(String is_cai) {
                this.is_cai = is_cai;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(String is_zan) {
                this.is_zan = is_zan;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
