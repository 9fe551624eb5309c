/*
 * Holds a code, a message and a DataBean carrying a single is_buy string.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TerritoryCheckAddsResponse {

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
         * A string, not a boolean, so a check must compare text; when no value is set it stays
         * null rather than false.
         */
        private String is_buy;

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }
    }
}
