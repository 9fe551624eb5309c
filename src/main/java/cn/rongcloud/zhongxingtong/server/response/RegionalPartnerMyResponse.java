/*
 * Holds an int code, a message and a DataBean that carries both a list of InfoData records and one
 * separate InfoData record. The same InfoData type serves both roles, so a field added to it
 * appears in list entries and in the single record alike. Callers reach records through getData(),
 * then getList() or getInfo(), and any layer may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RegionalPartnerMyResponse {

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
     * Nine text fields, each with a getter that returns the stored value and a setter that
     * replaces it. No field is derived from another.
     */
    public static class InfoData {

        private String id;
        private String face;
        private String nickname;
        private String create_time;
        private String address_name;
        private String zan;
        /**
         * Held as String rather than boolean, so callers must compare the text themselves. The
         * values it can take are not fixed here.
         */
        private String is_zan;
        private String pai;
        private String qy;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getPai() {
            return pai;
        }

        public void setPai(String pai) {
            this.pai = pai;
        }

        public String getQy() {
            return qy;
        }

        public void setQy(String qy) {
            this.qy = qy;
        }
    }

    public static class DataBean {

        /**
         * Null until setList is called. The getter returns this same list, so edits made through
         * it change the bean.
         */
        private List<InfoData> list;
        /**
         * Separate from the list: setting info neither adds it to list nor reads from it.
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
