/*
 * Carries a reply code, a message and a data block holding a list of ListBean entries. Each entry
 * has a nickname, an int mail_list_id, a face, a status and a message. Readers walk
 * getData().getList() and then each entry's getters; data and the list are null until set. Values
 * are only stored and returned, never checked or converted.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class UserRelationshipResponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String nickname;
            /**
             * The only int among the entry fields, so a missing id reads as 0 rather than null,
             * and 0 cannot be told apart from a real id of 0.
             */
            private int mail_list_id;
            private String face;
            /**
             * No values for it are defined here, so callers that branch on it must compare the
             * text themselves.
             */
            private String status;
            private String message;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getMail_list_id() {
                return mail_list_id;
            }

            public void setMail_list_id(int mail_list_id) {
                this.mail_list_id = mail_list_id;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }
}
