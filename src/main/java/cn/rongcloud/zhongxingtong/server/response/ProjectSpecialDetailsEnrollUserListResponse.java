/*
 * Models a reply with an integer status code, a message and a data object wrapping one list of
 * entries, each holding five text values. The nested types are static, so each can be created on
 * its own without an outer instance, which a bean binder needs in order to fill them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectSpecialDetailsEnrollUserListResponse {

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
        private String nickname;
        /**
         * Stored as text, not a number, so sum or compare these values only after parsing them.
         */
        private String total_price;
        private String pay_time;
        private String title;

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

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DataBean {

        /**
         * Null until set, so code that loops over this list should check for null before
         * iterating.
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
