/*
 * Models a goods-detail reply. The top level keeps code, message and a data part, and the data
 * part pairs one info record with a list of buyer records. Pictures use PicListBean at the top
 * level but are reached through the info record's pic_list. Spec options are typed by a nested
 * class of GoodsInfo, so this file depends on that type's shape. Every accessor stores or returns
 * the reference it is given, so collections come back as the same objects rather than copies, and
 * unset fields read as null or 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;
import java.util.Map;

public class ActivityIntegralShopDetailsResponse {

    /**
     * Numeric status for the whole reply; data stays null until setData runs, so check it before
     * calling getInfo or getBuy on it.
     */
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
     * One picture of the goods with only photo_url; it is nested at the top level, not inside
     * DataBean, so refer to it as ActivityIntegralShopDetailsResponse.PicListBean.
     */
    public static class PicListBean {

        /**
         * Stored as given; nothing here checks or builds the address.
         */
        private String photo_url;

        public String getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(String photo_url) {
            this.photo_url = photo_url;
        }
    }

    /**
     * Pairs one info record with a list of buyer records; either is null when never set.
     */
    public static class DataBean {

        private InfoBean info;
        private List<BuyBean> buy;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Returns the stored list itself, so adding to or clearing it changes what every later
         * caller of getBuy sees.
         */
        public List<BuyBean> getBuy() {
            return buy;
        }

        public void setBuy(List<BuyBean> buy) {
            this.buy = buy;
        }

        /**
         * Flat record of the goods and its shop. Every field except pic_list and filter_spec is a
         * String, so numeric-looking values are not parsed here; callers must convert them and
         * handle null or non-numeric text.
         */
        public static class InfoBean {

            /**
             * Test flag-like text such as is_rush with equals, since == on Strings compares
             * identity, not content.
             */
            private String is_rush;
            private String title;
            /**
             * mall_price and price are two separate text values; nothing here relates or checks
             * them, so any difference shown must be computed by the caller after parsing.
             */
            private String mall_price;
            /**
             * The record owns this list reference; it is null, not empty, when never set.
             */
            private List<PicListBean> pic_list;
            private String details;
            /**
             * Stored as given; nothing here validates or builds the address.
             */
            private String fx_url;
            private String score;
            /**
             * totalnum, sold_num, buy_count and num are all text. Parse them before arithmetic:
             * Integer.parseInt("12") gives 12, while parseInt(null) throws NumberFormatException,
             * so guard unset values.
             */
            private String totalnum;
            /**
             * new_name1 and new_name2 are two independent text slots with no link between them in
             * this class.
             */
            private String new_name1;
            private String new_name2;
            private String sold_num;
            private String price;
            private String buy_count;
            private String num;
            /**
             * rush_type sits beside is_rush, but this class does not tie the two together, so a
             * caller that needs both must read and check each.
             */
            private String rush_type;
            private String xg_num;
            private String jg_explain;
            /** spec group name -> its options (read by ActivityIntegralShopDetailsGGDialog) */
            private Map<String, List<GoodsInfo.DataBean.InfoBean.filterItemBean>> filter_spec;
            /**
             * use_integral, bonus_integral and fan_integral are separate text amounts; this class
             * derives no total from them.
             */
            private String use_integral;
            /**
             * shop_logo, shop_name and shop_user_id travel in the same record as the goods, so one
             * info object carries both.
             */
            private String shop_logo;
            private String shop_name;
            /**
             * The fields ending in _explain are free text kept exactly as set, with no formatting
             * applied here.
             */
            private String integral_explain;
            private String service_explain;
            private String intro;
            /**
             * now_time and end_time are text, so compare them only after parsing. String order
             * matches time order only when both share one fixed-width format; for example, "9:00"
             * sorts after "10:00".
             */
            private String now_time;
            private String end_time;
            private String bonus_integral;
            private String send_type;
            private String fan_tg;
            private String gxz;
            private String is_fen;
            /**
             * fx_money and fx_share_money are distinct text values; neither is derived from the
             * other here.
             */
            private String fx_money;
            private String fan_integral;
            private String shou;
            private String online;
            private String isclick;
            private String bonus_act_title;
            /**
             * my_shop_money is text like the other amounts and needs parsing before any
             * arithmetic.
             */
            private String my_shop_money;
            private String fx_share_money;
            private String is_jxs;
            private String qy_hair;
            private String quota;
            /**
             * use_tb and user_tb are separate text values, so any comparison between them must
             * parse each first; for example, "100".compareTo("20") is negative even though 100
             * exceeds 20.
             */
            private String use_tb;
            private String tb;
            private String user_tb;
            private String tb_explain;
            /**
             * jxs_bfb is text as well; converting it to a number is left to the caller.
             */
            private String jxs_bfb;
            private String special_explain;
            private String jxs_explain;
            /**
             * shop_user_id is text; compare it with other id strings using equals.
             */
            private String shop_user_id;

            public String getIs_rush() {
                return is_rush;
            }

            public void setIs_rush(String is_rush) {
                this.is_rush = is_rush;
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

            /**
             * Returns the same list object held in the field, or null when never set, so loops
             * should check it before iterating.
             */
            public List<PicListBean> getPic_list() {
                return pic_list;
            }

            public void setPic_list(List<PicListBean> pic_list) {
                this.pic_list = pic_list;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getFx_url() {
                return fx_url;
            }

            public void setFx_url(String fx_url) {
                this.fx_url = fx_url;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getTotalnum() {
                return totalnum;
            }

            public void setTotalnum(String totalnum) {
                this.totalnum = totalnum;
            }

            public String getNew_name1() {
                return new_name1;
            }

            public void setNew_name1(String new_name1) {
                this.new_name1 = new_name1;
            }

            public String getNew_name2() {
                return new_name2;
            }

            public void setNew_name2(String new_name2) {
                this.new_name2 = new_name2;
            }

            public String getSold_num() {
                return sold_num;
            }

            public void setSold_num(String sold_num) {
                this.sold_num = sold_num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getRush_type() {
                return rush_type;
            }

            public void setRush_type(String rush_type) {
                this.rush_type = rush_type;
            }

            public String getXg_num() {
                return xg_num;
            }

            public void setXg_num(String xg_num) {
                this.xg_num = xg_num;
            }

            public String getJg_explain() {
                return jg_explain;
            }

            public void setJg_explain(String jg_explain) {
                this.jg_explain = jg_explain;
            }

            /**
             * Returns the stored map itself, whose values are lists of
             * GoodsInfo.DataBean.InfoBean.filterItemBean. Editing a list here changes the record
             * for every holder of the reference, and a null map means the field was never set.
             */
            public Map<String, List<GoodsInfo.DataBean.InfoBean.filterItemBean>> getFilter_spec() {
                return filter_spec;
            }

            /**
             * Replaces the whole map with the reference given and makes no copy, so later changes
             * to the passed map show up here too.
             */
            public void setFilter_spec(Map<String, List<GoodsInfo.DataBean.InfoBean.filterItemBean>> filter_spec) {
                this.filter_spec = filter_spec;
            }

            public String getUse_integral() {
                return use_integral;
            }

            public void setUse_integral(String use_integral) {
                this.use_integral = use_integral;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getIntegral_explain() {
                return integral_explain;
            }

            public void setIntegral_explain(String integral_explain) {
                this.integral_explain = integral_explain;
            }

            public String getService_explain() {
                return service_explain;
            }

            public void setService_explain(String service_explain) {
                this.service_explain = service_explain;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getNow_time() {
                return now_time;
            }

            public void setNow_time(String now_time) {
                this.now_time = now_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getBonus_integral() {
                return bonus_integral;
            }

            public void setBonus_integral(String bonus_integral) {
                this.bonus_integral = bonus_integral;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getFan_tg() {
                return fan_tg;
            }

            public void setFan_tg(String fan_tg) {
                this.fan_tg = fan_tg;
            }

            public String getGxz() {
                return gxz;
            }

            public void setGxz(String gxz) {
                this.gxz = gxz;
            }

            public String getIs_fen() {
                return is_fen;
            }

            public void setIs_fen(String is_fen) {
                this.is_fen = is_fen;
            }

            public String getFx_money() {
                return fx_money;
            }

            public void setFx_money(String fx_money) {
                this.fx_money = fx_money;
            }

            public String getFan_integral() {
                return fan_integral;
            }

            public void setFan_integral(String fan_integral) {
                this.fan_integral = fan_integral;
            }

            public String getShou() {
                return shou;
            }

            public void setShou(String shou) {
                this.shou = shou;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getIsclick() {
                return isclick;
            }

            public void setIsclick(String isclick) {
                this.isclick = isclick;
            }

            public String getBonus_act_title() {
                return bonus_act_title;
            }

            public void setBonus_act_title(String bonus_act_title) {
                this.bonus_act_title = bonus_act_title;
            }

            public String getMy_shop_money() {
                return my_shop_money;
            }

            public void setMy_shop_money(String my_shop_money) {
                this.my_shop_money = my_shop_money;
            }

            public String getFx_share_money() {
                return fx_share_money;
            }

            public void setFx_share_money(String fx_share_money) {
                this.fx_share_money = fx_share_money;
            }

            public String getIs_jxs() {
                return is_jxs;
            }

            public void setIs_jxs(String is_jxs) {
                this.is_jxs = is_jxs;
            }

            public String getQy_hair() {
                return qy_hair;
            }

            public void setQy_hair(String qy_hair) {
                this.qy_hair = qy_hair;
            }

            public String getQuota() {
                return quota;
            }

            public void setQuota(String quota) {
                this.quota = quota;
            }

            public String getUse_tb() {
                return use_tb;
            }

            public void setUse_tb(String use_tb) {
                this.use_tb = use_tb;
            }

            public String getTb() {
                return tb;
            }

            public void setTb(String tb) {
                this.tb = tb;
            }

            public String getUser_tb() {
                return user_tb;
            }

            public void setUser_tb(String user_tb) {
                this.user_tb = user_tb;
            }

            public String getTb_explain() {
                return tb_explain;
            }

            public void setTb_explain(String tb_explain) {
                this.tb_explain = tb_explain;
            }

            public String getJxs_bfb() {
                return jxs_bfb;
            }

            public void setJxs_bfb(String jxs_bfb) {
                this.jxs_bfb = jxs_bfb;
            }

            public String getSpecial_explain() {
                return special_explain;
            }

            public void setSpecial_explain(String special_explain) {
                this.special_explain = special_explain;
            }

            public String getJxs_explain() {
                return jxs_explain;
            }

            public void setJxs_explain(String jxs_explain) {
                this.jxs_explain = jxs_explain;
            }

            public String getShop_user_id() {
                return shop_user_id;
            }

            public void setShop_user_id(String shop_user_id) {
                this.shop_user_id = shop_user_id;
            }
        }

        /**
         * One buyer entry with only a face value; a list of these is held in DataBean.buy.
         */
        public static class BuyBean {

            private String face;

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
