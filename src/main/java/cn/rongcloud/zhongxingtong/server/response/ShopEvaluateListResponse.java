/*
 * Holds a result whose data is a DataBean wrapping a list of EvaluateBean rows. A reader goes
 * getData, getList, then each row; a new instance holds null at the first two steps, so each needs
 * a check. Setters store values as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopEvaluateListResponse {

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
     * One list row of five strings: nickname, create_time, contents, score and face. The time and
     * score stay text, so date parsing or numeric use, with null handling, are left to the caller.
     */
    public static class EvaluateBean {

        private String nickname;
        private String create_time;
        private String contents;
        /**
         * To average or rank scores, parse each one first, since comparing "9" and "10" as strings
         * puts "9" last.
         */
        private String score;
        private String face;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, so caller edits show to later readers.
         */
        private List<EvaluateBean> list;

        public List<EvaluateBean> getList() {
            return list;
        }

        public void setList(List<EvaluateBean> list) {
            this.list = list;
        }
    }
}
