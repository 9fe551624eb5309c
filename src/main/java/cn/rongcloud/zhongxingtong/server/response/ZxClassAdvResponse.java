/*
 * Holds a reply's code and message plus a DataBean wrapping a list of AdvList entries, each with a
 * photo, a title and a link_url string. Callers reach the entries through getData().getList(), and
 * either step returns null if its value was never set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ZxClassAdvResponse {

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

    /**
     * One list entry. Its three strings are returned exactly as stored, with no check of their
     * format.
     */
    public static class AdvList {

        private String photo;
        private String title;
        private String link_url;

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

        public String getLink_url() {
            return link_url;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }
    }

    public static class DataBean {

        /**
         * Null until set; setList stores the reference it is given, not a copy.
         */
        private List<AdvList> list;

        public List<AdvList> getList() {
            return list;
        }

        public void setList(List<AdvList> list) {
            this.list = list;
        }
    }
}
