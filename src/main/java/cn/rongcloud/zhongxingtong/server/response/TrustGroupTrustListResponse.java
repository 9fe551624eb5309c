/*
 * Holds a reply made of a numeric code, a message and a data block that carries the caller's own
 * entry (my_info), two text fields (intro and trust_day) and a list of member entries. Callers
 * reach these by chaining getData() and then getMy_info() or getList(). Each link in that chain is
 * null until its setter has run, so every step needs a null check. The accessors only store and
 * return values, with no parsing or validation, and counts such as sign_num and trust_day stay as
 * text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TrustGroupTrustListResponse {

    /**
     * Defaults to 0 when never set because it is a primitive int, so an unset code cannot be told
     * apart from a sent 0.
     */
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
     * One element of the list in DataBean. It shares nick_name, face and sign_num with MyInfoBean
     * but has user_id in place of ratio and identity, and the two types are not interchangeable.
     */
    public static class InfoData {

        private String user_id;
        private String nick_name;
        private String face;
        private String sign_num;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getSign_num() {
            return sign_num;
        }

        public void setSign_num(String sign_num) {
            this.sign_num = sign_num;
        }
    }

    public static class DataBean {

        private MyInfoBean my_info;
        private String intro;
        private String trust_day;
        /**
         * The getter hands back this same list object, so changes made through it alter the data
         * block. It is null, not empty, when never set.
         */
        private List<InfoData> list;

        public MyInfoBean getMy_info() {
            return my_info;
        }

        public void setMy_info(MyInfoBean my_info) {
            this.my_info = my_info;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTrust_day() {
            return trust_day;
        }

        public void setTrust_day(String trust_day) {
            this.trust_day = trust_day;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public static class MyInfoBean {

            /**
             * Held as text, so a caller that needs a number must parse it and handle text that is
             * not numeric.
             */
            private String ratio;
            private String identity;
            private String nick_name;
            private String sign_num;
            private String face;

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            public String getIdentity() {
                return identity;
            }

            public void setIdentity(String identity) {
                this.identity = identity;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getSign_num() {
                return sign_num;
            }

            public void setSign_num(String sign_num) {
                this.sign_num = sign_num;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
