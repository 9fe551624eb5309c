/*
 * Holds a list reply: code, msg and a DataBean whose list carries InfoData rows, each a year, a
 * title and an img string. Accessors store and return fields with no conversion.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityRankingPastListResponse {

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

    public static class InfoData {

        /**
         * year is a String, so sorting by it is textual unless the caller parses it. As text,
         * "999" sorts after "2000" because '9' compares above '2'.
         */
        private String year;
        private String title;
        private String img;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    public static class DataBean {

        /**
         * Null until set, so callers should check for null before iterating.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
