/*
 * Holds code and msg plus a DataBean whose list entries each keep three Strings, intro,
 * create_time and score. Accessors only store and return their fields.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ContributionListResponse {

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

        private String intro;
        private String create_time;
        /**
         * score is text, so summing entries means parsing each one: "5" and "12" give 17 as ints
         * but "512" if joined with +.
         */
        private String score;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    public static class DataBean {

        /**
         * getList returns null, not an empty list, when nothing was set.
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
