/*
 * Wraps a code, a message and a DataBean whose list holds one InfoBean per row and whose info
 * holds a single CountBean. Every row field, including prices, quantity and totals, is a String,
 * so any arithmetic, such as checking total_price against price times num, has to parse them
 * first; this class does none of that. Getters return exactly what the setters stored, with null
 * for anything unset.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class DistributorListNewMoreResponse {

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
     * One row of the list: fourteen String fields with no relation enforced between them; price,
     * num, total_price and yg_price may be empty, null or non-numeric, so parse defensively.
     */
    public static class InfoBean {

        private String photo;
        private String order_type_name;
        private String pay_time;
        private String status_name;
        private String title;
        /**
         * Numeric text kept as a String; for example a price of "12.50" and a num of "3" need
         * parsing to give 37.50, and nothing here checks that total_price agrees.
         */
        private String price;
        private String num;
        private String total_price;
        private String nickname;
        private String yg_price;
        private String order_id;
        private String mobile;
        private String ywy_status;
        private String jxs_nickname;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getYg_price() {
            return yg_price;
        }

        public void setYg_price(String yg_price) {
            this.yg_price = yg_price;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getYwy_status() {
            return ywy_status;
        }

        public void setYwy_status(String ywy_status) {
            this.ywy_status = ywy_status;
        }

        public String getJxs_nickname() {
            return jxs_nickname;
        }

        public void setJxs_nickname(String jxs_nickname) {
            this.jxs_nickname = jxs_nickname;
        }
    }

    public static class DataBean {

        /**
         * The list reference is stored as given and is null if never set, so guard before
         * iterating.
         */
        private List<InfoBean> list;
        /**
         * Named info but typed CountBean, unlike the InfoBean rows in list; it carries only the
         * order_sy_count String.
         */
        private CountBean info;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public CountBean getInfo() {
            return info;
        }

        public void setInfo(CountBean info) {
            this.info = info;
        }

        /**
         * Single-field holder nested inside DataBean, so code outside this class refers to it as
         * DataBean.CountBean.
         */
        public static class CountBean {

            /**
             * Kept as a String; convert with care, since nothing guarantees it is a valid integer.
             */
            private String order_sy_count;

            public String getOrder_sy_count() {
                return order_sy_count;
            }

            public void setOrder_sy_count(String order_sy_count) {
                this.order_sy_count = order_sy_count;
            }
        }
    }
}
