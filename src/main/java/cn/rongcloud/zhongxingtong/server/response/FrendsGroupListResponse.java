/*
 * Holds a code, a message and a DataBean that carries two separate lists, one of FriendData and
 * one of GroupData, each entry being three Strings. The lists have no link to each other, so
 * either can be null or empty independently.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class FrendsGroupListResponse {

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
     * A friend entry with user_id, face and nickname as Strings; no field is required or checked.
     */
    public static class FriendData {

        private String user_id;
        private String face;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
    }

    /**
     * A group entry with group_id, img and group_name as Strings; it has the same shape as
     * FriendData but is a separate type.
     */
    public static class GroupData {

        private String group_id;
        private String img;
        private String group_name;

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }

    public static class DataBean {

        /**
         * Both list setters keep the caller's list reference; an unset list reads back as null,
         * not as an empty list, so guard before iterating.
         */
        private List<FriendData> friend;
        /**
         * Independent of friend; one may be set while the other stays null.
         */
        private List<GroupData> group;

        public List<FriendData> getFriend() {
            return friend;
        }

        public void setFriend(List<FriendData> friend) {
            this.friend = friend;
        }

        public List<GroupData> getGroup() {
            return group;
        }

        public void setGroup(List<GroupData> group) {
            this.group = group;
        }
    }
}
