/*
 * Holds a reply with a status code, a message and a data part that wraps one InfoBean. That
 * InfoBean holds the user's counts, amounts and profile text. Every value is a String set and read
 * without checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The user's totals as a distributor.
 */
public class MinQiMyJxsInfoResponse {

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

        /**
         * Null until setInfo runs, so callers must check it before reading fields.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean {

        /**
         * count, yeji and yong are text, not numbers, so parse them before any sums: "3" plus "4"
         * as strings joins to "34".
         */
        private String count;
        private String yeji;
        private String yong;
        private String nickname;
        /**
         * mobile is stored as given; no format check or masking happens here.
         */
        private String mobile;
        private String face;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getYeji() {
            return yeji;
        }

        public void setYeji(String yeji) {
            this.yeji = yeji;
        }

        public String getYong() {
            return yong;
        }

        public void setYong(String yong) {
            this.yong = yong;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
