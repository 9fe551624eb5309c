/*
 * Models a reply for one order with its goods and shop: the outer object holds an int code, a msg
 * and a DataBean, and DataBean pairs an InfoBean with a ShopBean. InfoBean carries the order's
 * status, times, express details, amounts, user_name, tel and address, several flags, and a list
 * of GoodsBean entries, each with its own id, name, image, key_name, money, num and shop_id.
 * ShopBean holds user_id, shop_name, mobile and shop_logo. Every leaf value is a String, and each
 * level starts null, so reaching one goods entry means checking getData, getInfo and getGoods
 * before indexing.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopOrderGoodsWuliuResponse {

    /**
     * Primitive int, so an unset code reads 0.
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
     * info and shop are filled independently; either may be null while the other is set.
     */
    public static class DataBean {

        private InfoBean info;
        private ShopBean shop;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        /**
         * Static nested in DataBean; its own GoodsBean is nested one level deeper, so the full
         * name is ShopOrderGoodsWuliuResponse.DataBean.InfoBean.GoodsBean.
         */
        public static class InfoBean {

            /**
             * status is text, so callers compare Strings; putting the literal first returns false
             * on null instead of throwing.
             */
            private String status;
            private String remark;
            /**
             * The time fields are raw Strings with no format check and no rule about which ones
             * are set.
             */
            private String pay_time;
            private String delivery_time;
            private String receiving_time;
            private String express_name;
            /**
             * This mobile sits among the express fields and is separate from ShopBean.mobile and
             * from tel; changing one changes none of the others.
             */
            private String mobile;
            private String express_number;
            /**
             * shop_name here is stored apart from ShopBean.shop_name, and nothing keeps the two
             * equal.
             */
            private String shop_name;
            private String order_id;
            /**
             * money, express_price and need_pay are separate Strings, and need_pay is not derived
             * from the others here: with money "100.00" and express_price "8.00", a caller adding
             * them gets 108.00 only after parsing, and need_pay holds whatever was set, which may
             * differ.
             */
            private String money;
            private String express_price;
            private String need_pay;
            private String create_time;
            /**
             * user_name, tel and address are a group separate from the express fields and from
             * ShopBean; none is copied from another.
             */
            private String user_name;
            private String tel;
            private String address;
            /**
             * use_integral, juan, bonus_integral, gxz and use_tb are also text; any deduction from
             * an amount has to be parsed and applied by the caller.
             */
            private String use_integral;
            private String juan;
            /**
             * Returned and stored by reference, not copied, so edits to the list through one
             * holder are seen by every other; it is null, not empty, until set, so iterate it only
             * after a null check.
             */
            private List<GoodsBean> goods;
            /**
             * is_bonus and is_hot are Strings rather than booleans, so a test must compare text,
             * and an absent value is null rather than false.
             */
            private String is_bonus;
            private String is_hot;
            /**
             * hd_type, yz_integral and yz_tg are stored exactly as given, with no mapping or
             * parsing in this class.
             */
            private String hd_type;
            private String yz_integral;
            private String yz_tg;
            private String bonus_integral;
            /**
             * This shop_id belongs to the order; each GoodsBean has its own shop_id, and nothing
             * checks that they match.
             */
            private String shop_id;
            private String bonus_integral_title;
            private String gxz;
            private String use_tb;
            private String jxs_gr;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public void setDelivery_time(String delivery_time) {
                this.delivery_time = delivery_time;
            }

            public String getReceiving_time() {
                return receiving_time;
            }

            public void setReceiving_time(String receiving_time) {
                this.receiving_time = receiving_time;
            }

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getExpress_number() {
                return express_number;
            }

            public void setExpress_number(String express_number) {
                this.express_number = express_number;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getExpress_price() {
                return express_price;
            }

            public void setExpress_price(String express_price) {
                this.express_price = express_price;
            }

            public String getNeed_pay() {
                return need_pay;
            }

            public void setNeed_pay(String need_pay) {
                this.need_pay = need_pay;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getUse_integral() {
                return use_integral;
            }

            public void setUse_integral(String use_integral) {
                this.use_integral = use_integral;
            }

            public String getJuan() {
                return juan;
            }

            public void setJuan(String juan) {
                this.juan = juan;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public String getIs_bonus() {
                return is_bonus;
            }

            public void setIs_bonus(String is_bonus) {
                this.is_bonus = is_bonus;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public String getHd_type() {
                return hd_type;
            }

            public void setHd_type(String hd_type) {
                this.hd_type = hd_type;
            }

            public String getYz_integral() {
                return yz_integral;
            }

            public void setYz_integral(String yz_integral) {
                this.yz_integral = yz_integral;
            }

            public String getYz_tg() {
                return yz_tg;
            }

            public void setYz_tg(String yz_tg) {
                this.yz_tg = yz_tg;
            }

            public String getBonus_integral() {
                return bonus_integral;
            }

            public void setBonus_integral(String bonus_integral) {
                this.bonus_integral = bonus_integral;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getBonus_integral_title() {
                return bonus_integral_title;
            }

            public void setBonus_integral_title(String bonus_integral_title) {
                this.bonus_integral_title = bonus_integral_title;
            }

            public String getGxz() {
                return gxz;
            }

            public void setGxz(String gxz) {
                this.gxz = gxz;
            }

            public String getUse_tb() {
                return use_tb;
            }

            public void setUse_tb(String use_tb) {
                this.use_tb = use_tb;
            }

            public String getJxs_gr() {
                return jxs_gr;
            }

            public void setJxs_gr(String jxs_gr) {
                this.jxs_gr = jxs_gr;
            }

            /**
             * One line of the goods list; num and good_money are text, so a line total such as
             * good_money "19.90" times num "2" becomes 39.80 only after the caller parses both.
             */
            public static class GoodsBean {

                private String goods_id;
                /**
                 * key_name is kept as given beside goods_id; neither is checked against the other.
                 */
                private String key_name;
                private String good_img;
                private String good_name;
                private String good_money;
                private String num;
                /**
                 * Each line carries its own shop_id, which can differ from InfoBean.shop_id;
                 * nothing here groups lines by it.
                 */
                private String shop_id;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getKey_name() {
                    return key_name;
                }

                public void setKey_name(String key_name) {
                    this.key_name = key_name;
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

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }
            }
        }

        /**
         * Holds user_id, shop_name, mobile and shop_logo; shop_logo appears only in this class,
         * and all four start null until set.
         */
        public static class ShopBean {

            private String user_id;
            private String shop_name;
            private String mobile;
            private String shop_logo;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }
        }
    }
}
