/*
 * Holds a reply whose DataBean pairs one InfoData, a name with user_arr, with a list of UserData
 * entries carrying friend_id, nickname and face. Values are only stored and returned, never
 * checked or copied, so readers must null-check data, info and list in turn.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

/**
 * A label with its members.
 */
public class LabelDetailsResponse {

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

        private InfoData info;
        /**
         * The list is kept as the exact object given to setList, so a caller mutating the returned
         * list changes this reply too.
         */
        private List<UserData> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<UserData> getList() {
            return list;
        }

        public void setList(List<UserData> list) {
            this.list = list;
        }

    }

    public static class InfoData {

        private String name;
        /**
         * user_arr is one String, not a list, so any splitting of it into ids is left to the
         * caller.
         */
        private String user_arr;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_arr() {
            return user_arr;
        }

        public void setUser_arr(String user_arr) {
            this.user_arr = user_arr;
        }

    }

    /**
     * Only this nested class implements Serializable; the outer response, DataBean and InfoData do
     * not. A UserData can go through Java serialization on its own, but an object graph holding
     * the outer classes cannot.
     */
    public static class UserData implements Serializable {

        private String friend_id;
        private String nickname;
        private String face;

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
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
