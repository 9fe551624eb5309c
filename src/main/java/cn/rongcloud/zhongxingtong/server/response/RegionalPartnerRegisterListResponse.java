/*
 * Holds an int code, a message and a DataBean carrying a list of InfoData entries plus one
 * standalone InfoData. Both use the same five-field type. Reading goes getData(), then getList()
 * or getInfo(), and each of these may return null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RegionalPartnerRegisterListResponse {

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
     * Five text fields with plain accessors. create_time is text, so any ordering by time depends
     * on how the caller parses it.
     */
    public static class InfoData {

        private String face;
        private String nickname;
        private String create_time;
        private String address_name;
        /**
         * Used as named. It is stored and returned unchanged.
         */
        private String qg;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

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

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getQg() {
            return qg;
        }

        public void setQg(String qg) {
            this.qg = qg;
        }
    }

    public static class DataBean {

        /**
         * Null until set. The getter returns the stored list itself, not a copy.
         */
        private List<InfoData> list;
        /**
         * Independent of the list: setting it does not add an entry there.
         */
        private InfoData info;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
