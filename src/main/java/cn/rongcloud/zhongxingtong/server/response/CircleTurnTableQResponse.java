/*
 * Holds code and msg plus a DataBean with two String fields, is_chou and count. count is kept as
 * text, so a caller needing a number must parse it: Integer.parseInt("3") gives 3, while a null
 * count makes parseInt throw NumberFormatException.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class CircleTurnTableQResponse {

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

        private String is_chou;
        private String count;

        public String getIs_chou() {
            return is_chou;
        }

        public void setIs_chou(String is_chou) {
            this.is_chou = is_chou;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
