/*
 * Models a reply whose DataBean holds both a list of InfoBean rows and a content string of its
 * own. Each row has face, nickname, code, content and create_time strings. As a result, content
 * appears at two levels, and the name code belongs to two different types.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class AssistanceBlessingListResponse {

    /**
     * This int code belongs to the reply and is 0 when unset. It is unrelated to InfoBean's String
     * code.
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
         * A String field that shares only its name with the outer int code. getCode on a row
         * returns this text, not the reply code.
         */
        private String code;
        private String content;
        private String create_time;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;
        /**
         * DataBean.content is separate from each row's content, so setting one does not touch the
         * other.
         */
        private String content;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
