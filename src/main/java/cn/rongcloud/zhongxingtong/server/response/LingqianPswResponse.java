/*
 * Holds a code, a message and a DataBean whose single field pay_pwd is a String. Which codes come
 * with a data part is not enforced here, so data may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply of the pay-password check: 200 with the password state, 401 when none is set yet.
 */
public class LingqianPswResponse {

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
         * Stored as received with no masking or checking. Its value is text and may be null.
         */
        private String pay_pwd;

        public String getPay_pwd() {
            return pay_pwd;
        }

        public void setPay_pwd(String pay_pwd) {
            this.pay_pwd = pay_pwd;
        }
    }
}
