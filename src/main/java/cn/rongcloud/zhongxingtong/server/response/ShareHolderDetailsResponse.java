/*
 * Holds a status code, a message and one nested record of vote fields, all read and written
 * through plain getters and setters with no checks or conversions. The outer object owns a
 * DataBean, which owns an InfoData, so a reader walks getData(), then getInfo(), then a field
 * getter. Every InfoData value is a String, so any dates or counts must be parsed by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShareHolderDetailsResponse {

    /**
     * Left at 0 when never set, so an unset code cannot be told apart from one set to 0.
     */
    private int code;
    private String msg;
    /**
     * Public as well as reached through getData and setData, so direct writes and setter calls
     * replace the same reference; it stays null until one of them assigns it, and
     * getData().getInfo() then throws NullPointerException.
     */
    public DataBean data;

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
     * Static nested, so it can be created without an outer response instance; it only wraps the
     * info record.
     */
    public static class DataBean {

        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }

    public static class InfoData {

        private String vote_id;
        private String vote_name;
        /**
         * Kept as text like the end time, so String.compareTo orders two values by time only when
         * both use the same fixed-width format; parse them before comparing.
         */
        private String vote_starttime;
        private String vote_endtime;
        private String vote_content;
        private String vote_status;
        private String vote_introduction;
        private String vote_photo;
        /**
         * Numeric-looking but stored as a String; Integer.parseInt(null) throws
         * NumberFormatException, so check for null before parsing this or vote_ocount.
         */
        private String vote_acount;

        private String vote_ocount;

        public String getVote_id() {
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            this.vote_id = vote_id;
        }

        public String getVote_name() {
            return vote_name;
        }

        public void setVote_name(String vote_name) {
            this.vote_name = vote_name;
        }

        public String getVote_starttime() {
            return vote_starttime;
        }

        public void setVote_starttime(String vote_starttime) {
            this.vote_starttime = vote_starttime;
        }

        public String getVote_endtime() {
            return vote_endtime;
        }

        public void setVote_endtime(String vote_endtime) {
            this.vote_endtime = vote_endtime;
        }

        public String getVote_content() {
            return vote_content;
        }

        public void setVote_content(String vote_content) {
            this.vote_content = vote_content;
        }

        public String getVote_status() {
            return vote_status;
        }

        public void setVote_status(String vote_status) {
            this.vote_status = vote_status;
        }

        public String getVote_introduction() {
            return vote_introduction;
        }

        public void setVote_introduction(String vote_introduction) {
            this.vote_introduction = vote_introduction;
        }

        public String getVote_photo() {
            return vote_photo;
        }

        public void setVote_photo(String vote_photo) {
            this.vote_photo = vote_photo;
        }

        public String getVote_acount() {
            return vote_acount;
        }

        public void setVote_acount(String vote_acount) {
            this.vote_acount = vote_acount;
        }

        public String getVote_ocount() {
            return vote_ocount;
        }

        public void setVote_ocount(String vote_ocount) {
            this.vote_ocount = vote_ocount;
        }
    }
}
