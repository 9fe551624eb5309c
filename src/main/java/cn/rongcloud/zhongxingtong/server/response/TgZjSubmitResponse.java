/*
 * Holds a code, a msg and a DataBean carrying one String, guize, through plain getters and setters
 * with no logic.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgZjSubmitResponse {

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
         * guize is returned exactly as set. A value that was never set reads back as null, not as
         * an empty string.
         */
        private String guize;

        public String getGuize() {
            return guize;
        }

        public void setGuize(String guize) {
            this.guize = guize;
        }
    }
}
