/*
 * Wraps a list of InfoBean records in a DataBean under the usual code and msg. Each InfoBean holds
 * four Strings with plain getters and setters, and time is kept as text, not parsed. Nothing is
 * checked or converted, so getData and getList return null when their setters were never called.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CircleTurnTablePrizeBymoneyResponse {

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
        private String time;
        private String name;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs; the stored reference is the caller's own list, not a copy, so
         * edits to either are seen by both.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
