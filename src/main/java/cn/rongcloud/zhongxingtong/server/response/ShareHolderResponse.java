/*
 * Holds a result whose data is a DataBean wrapping a list of InfoData rows, each seven strings
 * describing one vote entry. A reader goes getData, getList, then each row, and a new instance
 * holds null at the first two steps. Setters store values unchanged, with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShareHolderResponse {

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
     * List row whose id, photo, name, two counts, status and end time are all strings, so nothing
     * here checks that counts are numbers or that the end time parses.
     */
    public static class InfoData {

        private String vote_id;
        private String vote_photo;
        private String vote_name;
        /**
         * vote_acount and vote_ocount are text; to add or compare them, parse each first, since
         * "9" sorts after "10" as a string.
         */
        private String vote_acount;
        private String vote_ocount;
        private String vote_status;
        private String vote_endtime;

        public String getVote_id() {
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            this.vote_id = vote_id;
        }

        public String getVote_photo() {
            return vote_photo;
        }

        public void setVote_photo(String vote_photo) {
            this.vote_photo = vote_photo;
        }

        public String getVote_name() {
            return vote_name;
        }

        public void setVote_name(String vote_name) {
            this.vote_name = vote_name;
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

        public String getVote_status() {
            return vote_status;
        }

        public void setVote_status(String vote_status) {
            this.vote_status = vote_status;
        }

        public String getVote_endtime() {
            return vote_endtime;
        }

        public void setVote_endtime(String vote_endtime) {
            this.vote_endtime = vote_endtime;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, with no copy.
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
