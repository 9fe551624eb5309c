/*
 * Holds InfoData rows under data.list, each with an id, a status and an integral value, all
 * Strings, next to the status code and message.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The sign-in videos and their rewards.
 */
public class MCSignSpListResponse {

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
         * Kept by reference and null until set, and an empty list is a different state from a
         * missing one.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        /**
         * The id is a String, so rows are matched with equals, and leading zeros or letters
         * survive as given.
         */
        private String id;
        private String status;
        /**
         * Text, so parse each value before summing, since concatenating "10" and "5" gives "105",
         * not 15.
         */
        private String integral;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
