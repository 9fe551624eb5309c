/*
 * Models an order-list reply in three levels: the top object holds a code, a message and a
 * DataBean, DataBean holds a list of ItemData orders, and each ItemData holds a list of GoodsBean
 * lines. A reader walks getData, then getList, then getGoods. Any level is null if its setter was
 * never called, because no constructor fills defaults. Every amount, count, time and flag is a
 * String, so arithmetic or comparison needs parsing first.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopOrderResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so check it before calling getList on it.
     */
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
     * One order: shop identity, amount fields, state strings and its goods lines. Nothing here
     * relates the amount fields to one another, so any total must be computed by the caller after
     * parsing the strings.
     */
    public static class ItemData {

        private String id;
        /**
         * Kept as the exact string it was set with; no date parsing or format check happens here.
         */
        private String complete_time;
        /**
         * Amounts are text, so "12.50" here must be parsed, for example with BigDecimal, before it
         * can be added to freight.
         */
        private String good_money;
        private String freight;
        /**
         * Holds the list reference passed to setGoods, and getGoods returns that same reference,
         * so a change made through either side shows up on the other.
         */
        private List<GoodsBean> goods;
        /**
         * State and the other flag-like fields are free strings; this class defines no allowed
         * values and rejects none.
         */
        private String state;
        private String shop_logo;
        private String shop_name;
        private String store_id;
        private String jxs_gr;
        private String money;
        private String use_integral;
        private String hd_type;
        private String is_shen;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getGood_money() {
            return good_money;
        }

        public void setGood_money(String good_money) {
            this.good_money = good_money;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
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

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getJxs_gr() {
            return jxs_gr;
        }

        public void setJxs_gr(String jxs_gr) {
            this.jxs_gr = jxs_gr;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getUse_integral() {
            return use_integral;
        }

        public void setUse_integral(String use_integral) {
            this.use_integral = use_integral;
        }

        public String getHd_type() {
            return hd_type;
        }

        public void setHd_type(String hd_type) {
            this.hd_type = hd_type;
        }

        public String getIs_shen() {
            return is_shen;
        }

        public void setIs_shen(String is_shen) {
            this.is_shen = is_shen;
        }

        /**
         * One goods line of an order; since it is nested in ItemData, code elsewhere names it
         * ShopOrderResponse.ItemData.GoodsBean.
         */
        public static class GoodsBean {

            private String gg;
            private String good_img;
            private String good_name;
            /**
             * Same name as ItemData.good_money but a separate field on each line; no code here
             * sums the lines into the order's value.
             */
            private String good_money;
            /**
             * Count held as text; for example num "3" and good_money "2.00" must both be parsed
             * before they can give 6.00.
             */
            private String num;
            private String goods_id;
            private String kucun;
            private String shop_id;
            private String key;

            public String getGg() {
                return gg;
            }

            public void setGg(String gg) {
                this.gg = gg;
            }

            public String getGood_img() {
                return good_img;
            }

            public void setGood_img(String good_img) {
                this.good_img = good_img;
            }

            public String getGood_name() {
                return good_name;
            }

            public void setGood_name(String good_name) {
                this.good_name = good_name;
            }

            public String getGood_money() {
                return good_money;
            }

            public void setGood_money(String good_money) {
                this.good_money = good_money;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getKucun() {
                return kucun;
            }

            public void setKucun(String kucun) {
                this.kucun = kucun;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }
        }
    }

    /**
     * Wrapper whose only member is the order list; getList returns null, not an empty list, when
     * setList was never called.
     */
    public static class DataBean {

        /**
         * Stores whatever list reference it is given, including null or an empty list, without
         * copying it.
         */
        private List<ItemData> list;

        public List<ItemData> getList() {
            return list;
        }

        public void setList(List<ItemData> list) {
            this.list = list;
        }
    }
}
