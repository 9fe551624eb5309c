/*
 * Carries a list reply whose DataBean holds InfoBean rows, each with face, nickname, help_integral
 * and user_id strings. getData().getList() returns the rows as they were set, and nothing here
 * sums or ranks them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class AssistanceAssListResponse {

    /**
     * A primitive int, 0 until setCode runs.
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

    public static class InfoBean {

        private String face;
        private String nickname;
        /**
         * A String, so totalling across rows means parsing each value first. For example, "5" and
         * "12" give 17 after Integer.parseInt.
         */
        private String help_integral;
        /**
         * user_id is text, so compare ids with equals. Two rows may carry the same id, since
         * nothing here checks for duplicates.
         */
        private String user_id;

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

        public String getHelp_integral() {
            return help_integral;
        }

        public void setHelp_integral(String help_integral) {
            this.help_integral = help_integral;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
