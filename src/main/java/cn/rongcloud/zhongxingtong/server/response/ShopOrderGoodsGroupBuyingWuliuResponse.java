/*
 * Models a reply for one group order: the top level has an int code, a msg and a DataBean, and
 * DataBean pairs an InfoBean holding the order's details with a ShopBean holding a mobile, user_id
 * and shop_name. All detail values, including prices, counts, times and ids, are Strings, so any
 * arithmetic or date handling has to parse them outside these classes. Reading a detail means
 * calling getData and then getInfo or getShop, and each step can return null because no
 * constructor fills anything in. The classes only store and return what setters put into them.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopOrderGoodsGroupBuyingWuliuResponse {

    /**
     * Primitive int, so it reads 0 when never set and cannot signal absence the way the null msg
     * can.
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
     * Both info and shop start null; setting one does not create or touch the other.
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
         * Static nested inside DataBean, so it is named
         * ShopOrderGoodsGroupBuyingWuliuResponse.DataBean.InfoBean and can be created without an
         * outer object.
         */
        public static class InfoBean {

            /**
             * Kept as text, so status checks must compare Strings; putting the literal first, as
             * in literal.equals(getOrder_status()), returns false on null instead of throwing.
             */
            private String order_status;
            private String remark;
            /**
             * The three time fields are independent Strings; nothing here checks their format or
             * requires them to be set in any order, and an unset one stays null.
             */
            private String pay_time;
            private String delivery_time;
            private String receiving_time;
            private String express_name;
            /**
             * This mobile belongs to InfoBean and is stored apart from ShopBean.mobile; setting
             * one never changes the other.
             */
            private String mobile;
            private String express_number;
            private String id;
            /**
             * Money and quantity fields are text, and no total is derived here: a caller wanting
             * price "12.50" times goods_num "2" must parse both first to get 25.00, and nothing
             * checks that pay_price or freight agree with that product.
             */
            private String pay_price;
            private String freight;
            private String order_time;
            private String xm;
            private String phone;
            private String address;
            private String goods_photo;
            private String goods_name;
            private String price;
            private String goods_num;
            private String goods_id;
            /**
             * team_count1 and team_photo1 are stored as given; a count in text form must be parsed
             * before it is compared with a number.
             */
            private String team_count1;
            private String team_photo1;
            private String tuan_id;
            /**
             * This shop_id is separate from the ShopBean in the same DataBean, which has no
             * shop_id field at all; matching the two objects is up to the caller.
             */
            private String shop_id;

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getFreight() {
                return freight;
            }

            public void setFreight(String freight) {
                this.freight = freight;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getGoods_photo() {
                return goods_photo;
            }

            public void setGoods_photo(String goods_photo) {
                this.goods_photo = goods_photo;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getTeam_count1() {
                return team_count1;
            }

            public void setTeam_count1(String team_count1) {
                this.team_count1 = team_count1;
            }

            public String getTeam_photo1() {
                return team_photo1;
            }

            public void setTeam_photo1(String team_photo1) {
                this.team_photo1 = team_photo1;
            }

            public String getTuan_id() {
                return tuan_id;
            }

            public void setTuan_id(String tuan_id) {
                this.tuan_id = tuan_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }

        /**
         * Holds only mobile, user_id and shop_name; its fields start null and are filled
         * independently of InfoBean.
         */
        public static class ShopBean {

            private String mobile;
            private String user_id;
            private String shop_name;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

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
        }
    }
}
