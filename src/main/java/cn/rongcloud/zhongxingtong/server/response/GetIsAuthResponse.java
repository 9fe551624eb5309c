/*
 * Holds a reply of code, msg and a data object with two flags, is_auth and is_aux. Both flags are
 * Strings, so whatever text arrives is kept unchanged and a caller must compare it as text; an
 * unset flag reads null, not false.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class GetIsAuthResponse {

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

        private String is_auth;
        private String is_aux;

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getIs_aux() {
            return is_aux;
        }

        public void setIs_aux(String is_aux) {
            this.is_aux = is_aux;
        }
    }
}
