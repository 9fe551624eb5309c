/*
 * Holds an order detail result: code and msg, then a DataBean that wraps a single InfoBean with
 * photo, title and number strings. A caller must step through getData and getInfo, either of which
 * may return null, before reading any of the three values.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class InvestmentOrderDetailsResponse {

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

        /**
         * Nested two levels deep, so outside code names it
         * InvestmentOrderDetailsResponse.DataBean.InfoBean. All three of its fields start null.
         */
        public static class InfoBean {

            private String photo;
            private String title;
            private String number;

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
