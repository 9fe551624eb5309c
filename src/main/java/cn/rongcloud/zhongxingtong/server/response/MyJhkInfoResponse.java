/*
 * Holds a single-record reply: data wraps one InfoBean whose six fields are all Strings. Sums,
 * counts and the bfb value therefore arrive as text and are never computed here.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The user's exchange card: its id, limits and totals.
 */
public class MyJhkInfoResponse {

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

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean {

        /**
         * id is held as a String, and nothing in this class ties it to the id fields of other
         * responses.
         */
        private String id;
        /**
         * tg_sum, tg_count and tg are three independent values. Setting one never updates the
         * others, so any relation between them holds only as received.
         */
        private String tg_sum;
        private String tg_count;
        private String tg;
        private String bfb;
        /**
         * money, like bfb, stays a String; a null here means setMoney was never called, not zero.
         */
        private String money;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTg_sum() {
            return tg_sum;
        }

        public void setTg_sum(String tg_sum) {
            this.tg_sum = tg_sum;
        }

        public String getTg_count() {
            return tg_count;
        }

        public void setTg_count(String tg_count) {
            this.tg_count = tg_count;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getBfb() {
            return bfb;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
