/*
 * Models a reply with an integer status code, a message and a data object that holds both a list
 * of InfoData entries and one InfoData record on its own. Both use the same five-string type, so
 * code written for one InfoData works for the single record and for each list entry.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoDetailsResponse {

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

        private String face;
        private String nickname;
        /**
         * price is text; a total over the list needs each value parsed, and a blank or non-numeric
         * value makes the parse throw.
         */
        private String price;
        private String c_time;
        private String send_type;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        /**
         * Set independently of list; nothing here ties this record to any list element.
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
