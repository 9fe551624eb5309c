/*
 * Holds an int code, a message and a DataBean that wraps one InfoBean of nine text fields.
 * InfoBean is declared beside DataBean, not inside it, so it is referred to as
 * SelectedActivitiesDetailsResponse.InfoBean. Callers go getData(), then getInfo(), then the field
 * getters, and any layer may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class SelectedActivitiesDetailsResponse {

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
         * Null until setInfo is called. The getter returns the stored object itself.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * A static member of the response, so code can create it without a DataBean and attach it
     * later through setInfo.
     */
    public static class InfoBean {

        private String id;
        private String title;
        private String photo;
        private String content;
        private String addrs;
        private String time;
        /**
         * price and num are Strings, so any arithmetic on them needs parsing by the caller.
         */
        private String price;
        private String num;
        /**
         * status is text with no fixed set of values here, so callers compare the string.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddrs() {
            return addrs;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
