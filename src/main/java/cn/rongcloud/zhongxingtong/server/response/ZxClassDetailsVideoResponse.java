/*
 * Holds a reply's code and message plus a DataBean wrapping one InfoBean with title, author,
 * ctime, click, details and videourl strings. Access runs through getData().getInfo() and then a
 * getter, and either level is null when not set. The setters store their values unchanged.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ZxClassDetailsVideoResponse {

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
         * All six fields are strings, so click and ctime arrive as text even when they carry
         * numbers. A caller that counts or sorts by them must parse them and handle null or
         * malformed text.
         */
        public static class InfoBean {

            private String title;
            private String author;
            private String ctime;
            private String click;
            /**
             * details is held as one string of any length; nothing here trims or formats it.
             */
            private String details;
            private String videourl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getVideourl() {
                return videourl;
            }

            public void setVideourl(String videourl) {
                this.videourl = videourl;
            }
        }
    }
}
