/*
 * Holds a three-level result: a status code and message, a DataBean that wraps one InfoBean, and
 * three String fields inside that InfoBean. Callers reach those fields through
 * getData().getInfo(). Each step returns null until its setter has run, so every level needs a
 * null check, while code reads 0 until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class NumTerritroyPayResultResponse {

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
     * Static nested, so it is created without an outer instance. Its InfoBean sits one level
     * deeper and must be named DataBean.InfoBean from outside, unlike responses that declare
     * InfoBean beside DataBean.
     */
    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String pay_time;
            private String jydh;
            private String order_id;

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getJydh() {
                return jydh;
            }

            public void setJydh(String jydh) {
                this.jydh = jydh;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }
        }
    }
}
