/*
 * Holds a reply whose data is four lists of strings: nation, education, job and political. Each
 * list is set on its own and keeps its order as given; the class never sorts, deduplicates or
 * links entries across lists.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class GetVolunteerResponse {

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

        /**
         * Each list is null until its setter runs and is stored by reference, so editing a list
         * obtained from a getter changes what later getters return; an empty list and a missing
         * one need separate checks.
         */
        private List<String> nation;
        private List<String> education;
        private List<String> job;
        private List<String> political;

        public List<String> getNation() {
            return nation;
        }

        public void setNation(List<String> nation) {
            this.nation = nation;
        }

        public List<String> getEducation() {
            return education;
        }

        public void setEducation(List<String> education) {
            this.education = education;
        }

        public List<String> getJob() {
            return job;
        }

        public void setJob(List<String> job) {
            this.job = job;
        }

        public List<String> getPolitical() {
            return political;
        }

        public void setPolitical(List<String> political) {
            this.political = political;
        }
    }
}
