/*
 * Holds an int code, a message and a DataBean describing a single user with three text fields, not
 * a list. A caller reads getData() and then the field getters, guarding against a null data.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class SearchFriendResponse {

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
     * Only one record per reply. user_id is text, so it is compared as a string unless the caller
     * parses it.
     */
    public static class DataBean {

        private String user_id;
        private String nickname;
        private String face;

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
