/*
 * Describes the reply for one goods item: code and msg, then data holding the item's info and a
 * list of further goods. The list reuses HomeShopList.DataBean.GoodsListBean, so its shape is set
 * by that class and changes there change this reply. InfoBean carries text, prices, counters, shop
 * fields and a map of spec options whose filterItemBean entries also hold a select flag that the
 * reply or the caller can set. A caller checks code, then reads getData().getInfo(); unset objects
 * read null and unset numbers read 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;
import java.util.Map;

public class GoodsInfo {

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

        private InfoBean info;
        /**
         * Stored and returned as the same list object, so a caller that edits it edits this bean.
         */
        private List<HomeShopList.DataBean.GoodsListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<HomeShopList.DataBean.GoodsListBean> getList() {
            return list;
        }

        public void setList(List<HomeShopList.DataBean.GoodsListBean> list) {
            this.list = list;
        }

        /**
         * Numbers come in two kinds: num, sold_num and use_integral are ints and price and
         * mall_price are floats, all reading 0 when unset, while score, totalnum, draw_num and
         * most other values are Strings that read null. Code reading a value must handle the
         * default of its own type.
         */
        public static class InfoBean {

            /**
             * Maps each key to a list of options; the map and its lists are kept by reference, so
             * toggling select on an option reached through this getter changes the bean for every
             * later reader. An absent filter_spec reads null, and each key maps to whatever list
             * the reply set, which may be empty.
             */
            private Map<String,List<filterItemBean>> filter_spec;
            private String title;
            private String photo;
            private int num;
            /**
             * Ordered list of image entries; null when absent, and stored without copying.
             */
            private List<PicListBean> pic_list;
            private String details;
            /**
             * A float holds about seven significant digits, so a price such as 123456.78 is stored
             * as a nearby value rather than exactly; price and mall_price share this limit.
             */
            private float price;
            private float mall_price;
            private int sold_num;
            /**
             * score is text, so a value like 4.5 keeps its written form and needs parsing before
             * any comparison.
             */
            private String score;
            private String totalnum;
            private String jg_explain;
            /**
             * An int, while use_tb nearby is a String; the two are separate fields with separate
             * defaults, 0 and null.
             */
            private int use_integral;
            /**
             * shop_id and shop_user_id are both Strings and set independently; nothing here checks
             * that they belong together.
             */
            private String shop_id;
            private String shop_logo;
            private String shop_name;
            private String deductible;
            private String use_tb;
            private String intro;
            private String express;
            private String guige;
            private String draw_num;
            private String fx_url;
            /**
             * discount_price and fx_jian_price are Strings, unlike the float price and mall_price,
             * so any arithmetic mixing them needs a parse first.
             */
            private String discount_price;
            private String is_fen_sheng;
            private String tb;
            private String user_tb;
            private String tb_explain;
            private String jxs_bfb;
            private String draw_explain;
            private String shop_user_id;
            private String fx_jian_price;
            /**
             * fan_integral is a String while use_integral is an int, so the two cannot be compared
             * without converting one.
             */
            private String fan_integral;

            public Map<String,List<filterItemBean>> getFilter_spec() {
                return filter_spec;
            }

            public void setFilter_spec(Map<String,List<filterItemBean>> filter_spec) {
                this.filter_spec = filter_spec;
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

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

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

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public float getMall_price() {
                return mall_price;
            }

            public void setMall_price(float mall_price) {
                this.mall_price = mall_price;
            }

            public int getSold_num() {
                return sold_num;
            }

            public void setSold_num(int sold_num) {
                this.sold_num = sold_num;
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

            public String getJg_explain() {
                return jg_explain;
            }

            public void setJg_explain(String jg_explain) {
                this.jg_explain = jg_explain;
            }

            public int getUse_integral() {
                return use_integral;
            }

            public void setUse_integral(int use_integral) {
                this.use_integral = use_integral;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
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

            public String getDeductible() {
                return deductible;
            }

            public void setDeductible(String deductible) {
                this.deductible = deductible;
            }

            public String getUse_tb() {
                return use_tb;
            }

            public void setUse_tb(String use_tb) {
                this.use_tb = use_tb;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getExpress() {
                return express;
            }

            public void setExpress(String express) {
                this.express = express;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public String getDraw_num() {
                return draw_num;
            }

            public void setDraw_num(String draw_num) {
                this.draw_num = draw_num;
            }

            public String getFx_url() {
                return fx_url;
            }

            public void setFx_url(String fx_url) {
                this.fx_url = fx_url;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public void setDiscount_price(String discount_price) {
                this.discount_price = discount_price;
            }

            public String getIs_fen_sheng() {
                return is_fen_sheng;
            }

            public void setIs_fen_sheng(String is_fen_sheng) {
                this.is_fen_sheng = is_fen_sheng;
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

            public String getDraw_explain() {
                return draw_explain;
            }

            public void setDraw_explain(String draw_explain) {
                this.draw_explain = draw_explain;
            }

            public String getShop_user_id() {
                return shop_user_id;
            }

            public void setShop_user_id(String shop_user_id) {
                this.shop_user_id = shop_user_id;
            }

            public String getFx_jian_price() {
                return fx_jian_price;
            }

            public void setFx_jian_price(String fx_jian_price) {
                this.fx_jian_price = fx_jian_price;
            }

            public String getFan_integral() {
                return fan_integral;
            }

            public void setFan_integral(String fan_integral) {
                this.fan_integral = fan_integral;
            }

            /**
             * One image entry of pic_list; photo_url is stored as given, with no check on its
             * form.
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

            /**
             * One option within a filter_spec list. Unlike the other beans it holds a state flag,
             * select, which defaults to false and can be flipped by a caller after the reply is
             * read; item and item_id are Strings that read null when absent.
             */
            public static class filterItemBean {

                private String item;
                private boolean select;
                private String item_id;

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }

                /**
                 * A boolean property is read through isSelect rather than getSelect, so bean-style
                 * tools see the property name select.
                 */
                public boolean isSelect() {
                    return select;
                }

                /**
                 * Changes only this option; nothing here clears select on the other options in the
                 * same list.
                 */
                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }
            }
        }
    }
}
