/*
 * Holds a code and msg plus a DataBean with an explain text, a num string and user_list, a list of
 * InfoData user entries made only of strings. Callers walk getData() then getUser_list() and check
 * each for null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

/**
 * The exchange beans and the users they can be passed to.
 */
public class MJhdListResponse {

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

        private String explain;
        private String num;
        /**
         * getUser_list returns the stored list itself, not a copy, so removing a user through it
         * changes this DataBean.
         */
        private List<InfoData> user_list;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public List<InfoData> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<InfoData> user_list) {
            this.user_list = user_list;
        }
    }

    /**
     * Unlike its outer classes, InfoData implements Serializable, so a single user entry can be
     * written with an ObjectOutputStream; its String fields are serializable too. With no
     * serialVersionUID declared, the JVM derives one from the class's shape, so adding or renaming
     * a field gives a different value.
     */
    public static class InfoData implements Serializable {

        private String user_id;
        private String nickname;
        private String face;
        private String real_name;
        private String mobile;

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

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
