/*
 * Carries a code and msg plus a DataBean about the member's rank: twelve fields covering rank
 * names, integrals, differences, discounts, an image, an intro, and rank_list, a list of RankBean
 * rows. Every value is a String returned just as stored; nothing here computes a difference or
 * picks the next rank.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The member's level, growth and the discounts of each level.
 */
public class McLvResponse {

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

        private String share_integral;
        private String lev_img;
        /**
         * difference and next_integral are separate strings, and this class derives neither from
         * the other or from share_integral. A caller that wants, say, 300 minus 120 must parse
         * both values and subtract them itself.
         */
        private String difference;
        private String next_integral;
        private String diff_money;
        /**
         * discount and goods_discount are two distinct fields, and each RankBean carries its own
         * discount too; nothing here chooses among them.
         */
        private String discount;
        private String my_vip_name;
        private String goods_discount;
        /**
         * user_rank_id is a String, so finding the matching RankBean means comparing it with
         * rank_id using equals. "3" and "03" do not match.
         */
        private String user_rank_id;
        private String next_vip_name;
        private String rank_intro;
        /**
         * rank_list keeps whatever order was stored, and nothing sorts it by rank_id. getRank_list
         * returns the list itself, not a copy.
         */
        private List<RankBean> rank_list;

        public String getShare_integral() {
            return share_integral;
        }

        public void setShare_integral(String share_integral) {
            this.share_integral = share_integral;
        }

        public String getLev_img() {
            return lev_img;
        }

        public void setLev_img(String lev_img) {
            this.lev_img = lev_img;
        }

        public String getDifference() {
            return difference;
        }

        public void setDifference(String difference) {
            this.difference = difference;
        }

        public String getNext_integral() {
            return next_integral;
        }

        public void setNext_integral(String next_integral) {
            this.next_integral = next_integral;
        }

        public String getDiff_money() {
            return diff_money;
        }

        public void setDiff_money(String diff_money) {
            this.diff_money = diff_money;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getMy_vip_name() {
            return my_vip_name;
        }

        public void setMy_vip_name(String my_vip_name) {
            this.my_vip_name = my_vip_name;
        }

        public String getGoods_discount() {
            return goods_discount;
        }

        public void setGoods_discount(String goods_discount) {
            this.goods_discount = goods_discount;
        }

        public String getUser_rank_id() {
            return user_rank_id;
        }

        public void setUser_rank_id(String user_rank_id) {
            this.user_rank_id = user_rank_id;
        }

        public String getNext_vip_name() {
            return next_vip_name;
        }

        public void setNext_vip_name(String next_vip_name) {
            this.next_vip_name = next_vip_name;
        }

        public String getRank_intro() {
            return rank_intro;
        }

        public void setRank_intro(String rank_intro) {
            this.rank_intro = rank_intro;
        }

        public List<RankBean> getRank_list() {
            return rank_list;
        }

        public void setRank_list(List<RankBean> rank_list) {
            this.rank_list = rank_list;
        }
    }

    /**
     * RankBean is static, so instances can be made without a McLvResponse. All four of its fields
     * start as null.
     */
    public static class RankBean {

        private String discount;
        private String photo;
        private String rank_id;
        private String rank_name;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public String getRank_name() {
            return rank_name;
        }

        public void setRank_name(String rank_name) {
            this.rank_name = rank_name;
        }
    }
}
