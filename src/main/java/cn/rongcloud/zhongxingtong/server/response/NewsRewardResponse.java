/*
 * Holds a reply whose one value lives at data.info.donate_num. InfoBean is nested inside DataBean
 * here, so its full name is NewsRewardResponse.DataBean.InfoBean.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class NewsRewardResponse {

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
             * donate_num is a String and null until set, so a caller needing a number must check
             * for null and parse it.
             */
            private String donate_num;

            public String getDonate_num() {
                return donate_num;
            }

            public void setDonate_num(String donate_num) {
                this.donate_num = donate_num;
            }
        }
    }
}
