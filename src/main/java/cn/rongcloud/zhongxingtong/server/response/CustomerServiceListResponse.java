/*
 * Holds code and msg plus a DataBean with four String values and a list of InfoBean entries, each
 * with nine String fields. The DataBean-level values and the per-entry values are independent:
 * nothing copies or checks one against the other. Every accessor only stores and returns its
 * field, so any field never set reads as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CustomerServiceListResponse {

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
     * One entry of the list below; entries are separate objects and share no state.
     */
    public static class InfoBean {

        private String user_id;
        private String nickname;
        /**
         * mobile is a String, so leading zeros or a plus sign survive; parsing it as a number
         * would drop them.
         */
        private String mobile;
        private String wx_url;
        private String face;
        private String bumen;
        private String wx;
        private String msn;
        private String email;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWx_url() {
            return wx_url;
        }

        public void setWx_url(String wx_url) {
            this.wx_url = wx_url;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getBumen() {
            return bumen;
        }

        public void setBumen(String bumen) {
            this.bumen = bumen;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getMsn() {
            return msn;
        }

        public void setMsn(String msn) {
            this.msn = msn;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    public static class DataBean {

        /**
         * start_time and end_time are raw Strings; deciding whether a moment falls between them
         * needs parsing both, since comparing them as text only works when both share one
         * fixed-width format: "09:00" sorts before "18:00", but "9:00" sorts after it.
         */
        private String start_time;
        private String end_time;
        private String online_phone;
        private String online_wx;
        /**
         * Setting the four values above does not create the list, so getList stays null until
         * setList runs and must be checked before iterating; the list is kept by reference.
         */
        private List<InfoBean> list;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getOnline_phone() {
            return online_phone;
        }

        public void setOnline_phone(String online_phone) {
            this.online_phone = online_phone;
        }

        public String getOnline_wx() {
            return online_wx;
        }

        public void setOnline_wx(String online_wx) {
            this.online_wx = online_wx;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
