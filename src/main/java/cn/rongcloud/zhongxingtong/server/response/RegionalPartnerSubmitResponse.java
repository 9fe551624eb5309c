/*
 * Holds an int code, a message and a DataBean whose InfoBean has one text field, is_dj. Reading it
 * takes getData(), then getInfo(), then getIs_dj(), and each step may yield null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class RegionalPartnerSubmitResponse {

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

        public static class InfoBean {

            /**
             * Kept as String rather than boolean, so callers compare the text themselves. No
             * allowed values are fixed here.
             */
            private String is_dj;

            public String getIs_dj() {
                return is_dj;
            }

            public void setIs_dj(String is_dj) {
                this.is_dj = is_dj;
            }
        }
    }
}
