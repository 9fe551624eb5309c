/*
 * Holds a progress listing result: code and msg plus a DataBean whose progress list holds
 * ProgressData rows. Each row groups six String fields, with money and create_time kept as raw
 * text. Sorting or summing rows requires the caller to parse these values and skip nulls.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class InvestmentDetailsResponse2 {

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
     * Plain entry holder. None of its fields is checked or converted, and a new instance has all
     * six set to null.
     */
    public static class ProgressData {

        private String nickname;
        private String ao;
        private String project_name;
        private String create_time;
        private String photo;
        private String money;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAo() {
            return ao;
        }

        public void setAo(String ao) {
            this.ao = ao;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {

        /**
         * Held under the name progress rather than list, unlike the other listing responses. The
         * getter and setter pass the same reference through.
         */
        private List<ProgressData> progress;

        public List<ProgressData> getProgress() {
            return progress;
        }

        public void setProgress(List<ProgressData> progress) {
            this.progress = progress;
        }
    }
}
