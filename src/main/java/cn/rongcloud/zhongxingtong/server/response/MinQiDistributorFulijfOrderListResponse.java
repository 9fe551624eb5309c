/*
 * Holds one page of orders: a status code, a message and a data part with a single list of
 * InfoBean records. Unlike the points list replies, the data part here has no summary object.
 * Every field is a String set and read without checks, so unset values are null and callers must
 * parse any numbers.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of welfare orders paid with points.
 */
public class MinQiDistributorFulijfOrderListResponse {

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

        /**
         * Stored by reference; setList does not copy, so the caller's list and this one are the
         * same object.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoBean {

        /**
         * Text id; compare it with equals rather than ==, as with any String.
         */
        private String order_id;
        private String create_time;
        private String photo;
        private String title;
        /**
         * need_integral, num and integral are three separate strings. Nothing here multiplies
         * need_integral by num or checks the result against integral, so "30" and "2" are never
         * turned into 60 by this class.
         */
        private String need_integral;
        private String num;
        private String shop_name;
        private String integral;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public String getNeed_integral() {
            return need_integral;
        }

        public void setNeed_integral(String need_integral) {
            this.need_integral = need_integral;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
