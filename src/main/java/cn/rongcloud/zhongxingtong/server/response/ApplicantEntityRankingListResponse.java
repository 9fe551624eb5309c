/*
 * Represents a list reply with code, msg and a DataBean whose list holds InfoData rows of seven
 * string fields: img, paddlist, level, lev, bz, by and bj. The bean only stores values, and
 * getData().getList() returns the rows as they were set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityRankingListResponse {

    /**
     * Starts at 0 as a primitive int until setCode runs.
     */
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

        private String img;
        private String paddlist;
        /**
         * level and lev are separate fields with separate accessors, so setting one leaves the
         * other untouched.
         */
        private String level;
        private String lev;
        /**
         * bz, by and bj are each plain strings, with no link between them in this class.
         */
        private String bz;
        private String by;
        private String bj;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPaddlist() {
            return paddlist;
        }

        public void setPaddlist(String paddlist) {
            this.paddlist = paddlist;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getBy() {
            return by;
        }

        public void setBy(String by) {
            this.by = by;
        }

        public String getBj() {
            return bj;
        }

        public void setBj(String bj) {
            this.bj = bj;
        }
    }

    public static class DataBean {

        /**
         * Null until setList is called. getList returns this same reference rather than a copy.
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
