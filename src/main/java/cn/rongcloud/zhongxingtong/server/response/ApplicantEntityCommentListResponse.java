/*
 * Holds a reply whose data payload is a list of comment entries plus a separate all_count string.
 * Each entry carries face, user_nick_name, ctime, content and star as text. Nothing links
 * all_count to the list, so the list's size and the parsed count can differ.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityCommentListResponse {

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
        private String user_nick_name;
        /**
         * ctime is kept as given with no date parsing, so its format is whatever the sender
         * supplied.
         */
        private String ctime;
        private String content;
        /**
         * star is text and needs parsing before numeric use: Float.parseFloat("4.5") gives 4.5,
         * while null or empty input throws.
         */
        private String star;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getUser_nick_name() {
            return user_nick_name;
        }

        public void setUser_nick_name(String user_nick_name) {
            this.user_nick_name = user_nick_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        /**
         * Text, not a number, so compare it only after Integer.parseInt, since "100" is lexically
         * smaller than "99".
         */
        private String all_count;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }
    }
}
