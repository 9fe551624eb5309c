/*
 * Models a reply whose DataBean carries the order fields directly, with no info or shop wrapper,
 * so one getData call reaches every value. It holds status, four time stamps, express name, mobile
 * and number, exchange_id, price, goods_freight, num, name, tel, address, yun, and the goods pic,
 * title, price and id. All are Strings that stay null until set, and nothing here parses, checks
 * or combines them.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopOrderGoodsTgWuliuResponse {

    /**
     * Primitive int, read as 0 when never set.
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
     * Unlike the other replies here, the fields are declared on DataBean itself, so code written
     * with a getInfo step does not apply to this type.
     */
    public static class DataBean {

        /**
         * status is text; test it with String comparison and allow for null.
         */
        private String status;
        /**
         * pay_time, delivery_time, receiving_time and create_time are kept as raw text; nothing
         * checks their format or order.
         */
        private String pay_time;
        private String delivery_time;
        private String receiving_time;
        private String express_name;
        /**
         * mobile and tel are two independent fields; setting one leaves the other as it was.
         */
        private String mobile;
        private String express_number;
        private String exchange_id;
        /**
         * price, goods_price, goods_freight and num are separate Strings, and no total is
         * computed: with goods_price "9.90", num "3" and goods_freight "5", a caller that parses
         * each and adds goods_price times num to the freight gets 34.70, while price is simply
         * whatever was set.
         */
        private String price;
        private String goods_freight;
        private String num;
        private String create_time;
        private String name;
        private String tel;
        private String address;
        private String yun;
        private String goods_pic;
        private String goods_title;
        private String goods_price;
        /**
         * goods_id comes last but is an ordinary field; this type has no order_id, and exchange_id
         * is its other id-named field.
         */
        private String goods_id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getExchange_id() {
            return exchange_id;
        }

        public void setExchange_id(String exchange_id) {
            this.exchange_id = exchange_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getGoods_freight() {
            return goods_freight;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getGoods_pic() {
            return goods_pic;
        }

        public void setGoods_pic(String goods_pic) {
            this.goods_pic = goods_pic;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
