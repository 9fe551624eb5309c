/*
 * Holds a result whose data is a DataBean wrapping a list of InfoData rows. A reader goes getData,
 * then getList, then each row, and a new instance holds null at the first two steps, so each needs
 * a check. Setters keep values as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShareHolderRecordResponse {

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
     * One list row of four strings: vote_id, vote_log_time, vote_name and vote_log_votestate. The
     * id, time and state are text, so numeric or date handling, and null checks, fall to the
     * caller.
     */
    public static class InfoData {

        private String vote_id;
        private String vote_log_time;
        private String vote_name;
        private String vote_log_votestate;

        public String getVote_id() {
            return vote_id;
        }

        public void setVote_id(String vote_id) {
            this.vote_id = vote_id;
        }

        public String getVote_log_time() {
            return vote_log_time;
        }

        public void setVote_log_time(String vote_log_time) {
            this.vote_log_time = vote_log_time;
        }

        public String getVote_name() {
            return vote_name;
        }

        public void setVote_name(String vote_name) {
            this.vote_name = vote_name;
        }

        public String getVote_log_votestate() {
            return vote_log_votestate;
        }

        public void setVote_log_votestate(String vote_log_votestate) {
            this.vote_log_votestate = vote_log_votestate;
        }
    }

    public static class DataBean {

        /**
         * getList hands back the same list object passed to setList, so changes through either
         * reference show in both.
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
