/*
 * Holds a page of records: data wraps a list of InfoData, each with a photo, cun_name, address,
 * time and log_id, all Strings. InfoData is declared before DataBean, which has no effect in Java,
 * since nested types can be used in any order.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class NumTerritroyListResponse {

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

        private String photo;
        private String cun_name;
        private String address;
        private String time;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * log_id is declared after the other getters and setters, yet it is an ordinary field like
         * the rest and defaults to null.
         */
        private String log_id;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }
    }

    public static class DataBean {

        /**
         * Stays null until setList is called, so callers check for null before reading entries.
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
