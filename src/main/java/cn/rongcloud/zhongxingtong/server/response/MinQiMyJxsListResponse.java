/*
 * Holds a page of companies linked to the user: a status code, a message and a data part wrapping
 * one list of InfoBean entries. Each entry keeps its id, logo, name and several counts as Strings
 * exactly as set, with unset ones left null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of the companies the user distributes for.
 */
public class MinQiMyJxsListResponse {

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
         * Returned as the reference that was set, not a copy; null if never set.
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
         * shop_id is text; compare it with equals.
         */
        private String shop_id;
        private String logo;
        private String shop_name;
        /**
         * xs_count, yj_count and follow_num are separate strings and none is derived here. Sorting
         * entries by them needs parsing first, since "9" sorts after "10" as text.
         */
        private String xs_count;
        private String yj_count;
        private String follow_num;
        /**
         * score is text too; a value like "4.5" needs parsing before it can be compared or
         * averaged.
         */
        private String score;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getXs_count() {
            return xs_count;
        }

        public void setXs_count(String xs_count) {
            this.xs_count = xs_count;
        }

        public String getYj_count() {
            return yj_count;
        }

        public void setYj_count(String yj_count) {
            this.yj_count = yj_count;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
