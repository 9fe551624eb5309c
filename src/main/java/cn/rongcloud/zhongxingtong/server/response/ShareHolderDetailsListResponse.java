/*
 * Holds a result whose data is a DataBean wrapping a list of InfoData rows. A reader goes getData,
 * then getList, then each row, and a new instance holds null at the first two steps, so each needs
 * a null check. Setters store values as given, with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShareHolderDetailsListResponse {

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
     * One list row of four strings: face, vote_log_time, nickname and vote_log_votestate. The time
     * and state are kept as text, so any date parsing, state comparison or null handling is left
     * to the caller.
     */
    public static class InfoData {

        private String face;
        private String vote_log_time;
        private String nickname;
        private String vote_log_votestate;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getVote_log_time() {
            return vote_log_time;
        }

        public void setVote_log_time(String vote_log_time) {
            this.vote_log_time = vote_log_time;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
         * getList hands back the very list object passed to setList, so changes made through
         * either reference show in both.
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
