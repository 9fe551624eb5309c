/*
 * A new instance holds code 0 and null msg and data; scode sits one level down, so a reader goes
 * getData then getScode and must check for a null DataBean first.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class SendCodeResponse {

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
         * scode is stored as given, with no trimming, format check or empty check, so whatever
         * string setScode receives is what getScode returns.
         */
        private String scode;

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }
    }
}
