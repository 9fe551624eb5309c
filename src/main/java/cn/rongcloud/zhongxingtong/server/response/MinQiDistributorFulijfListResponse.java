/*
 * Holds a reply with a status code, a message and a data part. That part holds one InfoData with
 * the strings dai and yi, plus a list of InfoBean entries. The types just store and return values,
 * with no parsing or checks, so every number arrives and leaves as text and unset members are
 * null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * Distributor points entries, with the pending and settled totals.
 */
public class MinQiDistributorFulijfListResponse {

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
         * Getters hand back the same objects given to the setters; the list is shared, not copied.
         */
        private InfoData info;
        private List<InfoBean> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        /**
         * dai and yi are plain strings with no link to the list; nothing here recomputes them from
         * the entries.
         */
        private String dai;
        private String yi;

        public String getDai() {
            return dai;
        }

        public void setDai(String dai) {
            this.dai = dai;
        }

        public String getYi() {
            return yi;
        }

        public void setYi(String yi) {
            this.yi = yi;
        }
    }

    /**
     * One entry; integral and balance are text, so compare or add them only after parsing, since
     * "9" sorts after "10" as a string.
     */
    public static class InfoBean {

        private String intro;
        private String integral;
        private String shop_name;
        /**
         * Kept as text in whatever form was set; no date parsing happens here.
         */
        private String create_time;
        private String balance;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
