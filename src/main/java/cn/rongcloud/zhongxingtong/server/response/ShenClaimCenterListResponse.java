/*
 * Holds a result whose data is a DataBean wrapping a list of InfoData rows. A reader goes getData,
 * then getList, then each row, and a new instance holds null at the first two steps, so each needs
 * a check. Setters keep values as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShenClaimCenterListResponse {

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
     * One list row of six strings: id, face, nickname, content, addtime and status. The id, time
     * and status stay text, so parsing a number or date and comparing a status value, with null
     * handling, are left to the caller.
     */
    public static class InfoData {

        private String id;
        private String face;
        private String nickname;
        private String content;
        private String addtime;
        /**
         * Kept as a string, so comparing status needs string equality rather than ==, which tests
         * whether both sides are the same object.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, so changes made by a caller are seen by later
         * readers.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
