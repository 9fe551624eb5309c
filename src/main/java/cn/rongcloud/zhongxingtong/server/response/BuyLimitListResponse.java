/*
 * Holds a reply whose data payload combines a list of InfoBean entries with one TimeBean record.
 * The names cross over: the top-level InfoBean is the list element type, while DataBean.getInfo
 * returns a TimeBean, not an InfoBean. Each accessor only stores or returns its field, and every
 * value except the outer code is a String.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class BuyLimitListResponse {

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
     * Ten String fields; prices and counts such as rush_price, price and sold_num are text, so
     * computing a difference or a total needs parsing, and null or non-numeric text makes that
     * fail.
     */
    public static class InfoBean {

        private String goods_id;
        private String shop_id;
        private String photo;
        private String title;
        private String sold_num;
        /**
         * rush_price and price are separate fields, so code that shows both must read each;
         * nothing here derives one from the other or from rush_bfb.
         */
        private String rush_price;
        private String price;
        private String fan_integral;
        private String rush_bfb;
        private String rush_type;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getRush_price() {
            return rush_price;
        }

        public void setRush_price(String rush_price) {
            this.rush_price = rush_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public void setFan_integral(String fan_integral) {
            this.fan_integral = fan_integral;
        }

        public String getRush_bfb() {
            return rush_bfb;
        }

        public void setRush_bfb(String rush_bfb) {
            this.rush_bfb = rush_bfb;
        }

        public String getRush_type() {
            return rush_type;
        }

        public void setRush_type(String rush_type) {
            this.rush_type = rush_type;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, so changes made through it alter this DataBean.
         */
        private List<InfoBean> list;
        private TimeBean info;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public TimeBean getInfo() {
            return info;
        }

        public void setInfo(TimeBean info) {
            this.info = info;
        }

        /**
         * Static and nested inside DataBean, so it is referred to as DataBean.TimeBean and can be
         * built without a DataBean instance.
         */
        public static class TimeBean {

            private String title;
            private String type;
            /**
             * start_time and end_time are unparsed Strings, so checking whether a moment lies
             * between them means parsing both first, and nothing here guarantees that end_time
             * comes after start_time.
             */
            private String start_time;
            private String end_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
