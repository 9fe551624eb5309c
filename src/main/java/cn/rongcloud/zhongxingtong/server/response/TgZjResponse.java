/*
 * Holds a code, a msg and a DataBean of two Strings, status and tb, exposed through plain
 * accessors.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgZjResponse {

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
         * status is text rather than an enum or number, so any test on it is a string comparison.
         * Under that comparison, "1" and " 1" are different values.
         */
        private String status;
        private String tb;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTb() {
            return tb;
        }

        public void setTb(String tb) {
            this.tb = tb;
        }
    }
}
