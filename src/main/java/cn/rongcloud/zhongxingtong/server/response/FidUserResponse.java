/*
 * Carries a code, a message and a DataBean holding a single F_user_infoBean of five Strings:
 * friend, mobile, user_id, nickname and face. Each accessor only stores or returns its field.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class FidUserResponse {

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
         * The only field of DataBean; getF_user_info returns null until it is set, so check it
         * before reading the nested user values.
         */
        private F_user_infoBean f_user_info;

        public F_user_infoBean getF_user_info() {
            return f_user_info;
        }

        public void setF_user_info(F_user_infoBean f_user_info) {
            this.f_user_info = f_user_info;
        }

        /**
         * A static nested type, referenced from outside as DataBean.F_user_infoBean.
         */
        public static class F_user_infoBean {

            /**
             * A String rather than a boolean, so any yes/no meaning has to be decided by comparing
             * text in callers.
             */
            private String friend;
            private String mobile;
            /**
             * The identifier is stored as a String, so leading zeros or non-numeric ids pass
             * through unchanged.
             */
            private String user_id;
            private String nickname;
            private String face;

            public String getFriend() {
                return friend;
            }

            public void setFriend(String friend) {
                this.friend = friend;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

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

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
