/*
 * Wraps a code, a message and a DataBean holding one InfoBean with three String totals; nothing
 * here sums them or checks them against each other.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class DistributorNewYjResponse {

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

        /**
         * Reached as getData().getInfo(), where either step can return null if it was not set,
         * before any of the three totals is read.
         */
        public static class InfoBean {

            /**
             * Money or count values are kept as Strings, so parse them, for example "100.00" to a
             * decimal, before any arithmetic.
             */
            private String zong_money;
            private String zong_cj;
            private String zong_yj;

            public String getZong_money() {
                return zong_money;
            }

            public void setZong_money(String zong_money) {
                this.zong_money = zong_money;
            }

            public String getZong_cj() {
                return zong_cj;
            }

            public void setZong_cj(String zong_cj) {
                this.zong_cj = zong_cj;
            }

            public String getZong_yj() {
                return zong_yj;
            }

            public void setZong_yj(String zong_yj) {
                this.zong_yj = zong_yj;
            }
        }
    }
}
