/*
 * Holds a code, a msg and a DataBean that uses the same InfoData row type twice: once alone as
 * f_user and once in the direct_user_list list. Next to these sit two Strings, trust_user_count
 * and intro. Every accessor is a plain read or write, with no check between fields.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TrustGroupTeamListResponse {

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
     * is_trust is kept as text, so a test on it compares strings and must allow for null when it
     * was never set.
     */
    public static class InfoData {

        private String user_id;
        private String is_trust;
        private String nickname;
        private String face;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getIs_trust() {
            return is_trust;
        }

        public void setIs_trust(String is_trust) {
            this.is_trust = is_trust;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
         * f_user is a single InfoData, not a list, and it starts null. Reading its fields needs a
         * null check first.
         */
        private InfoData f_user;
        private List<InfoData> direct_user_list;
        /**
         * trust_user_count is a String that is not computed from direct_user_list. With three rows
         * in the list, it may still read "5" or null, because the class keeps whatever was set.
         */
        private String trust_user_count;
        private String intro;

        public InfoData getF_user() {
            return f_user;
        }

        public void setF_user(InfoData f_user) {
            this.f_user = f_user;
        }

        public List<InfoData> getDirect_user_list() {
            return direct_user_list;
        }

        public void setDirect_user_list(List<InfoData> direct_user_list) {
            this.direct_user_list = direct_user_list;
        }

        public String getTrust_user_count() {
            return trust_user_count;
        }

        public void setTrust_user_count(String trust_user_count) {
            this.trust_user_count = trust_user_count;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
