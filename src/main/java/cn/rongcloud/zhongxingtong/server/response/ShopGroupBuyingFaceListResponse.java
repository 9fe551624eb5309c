/*
 * Holds a coded result whose single DataBean carries a nickname, a list of strings, two time
 * values and an id, all stored as plain values.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopGroupBuyingFaceListResponse {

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

        private String nickname;
        /**
         * List of strings stored and returned by reference; it starts null, so callers test for
         * null as well as for size before iterating.
         */
        private List<String> list;
        /**
         * now_time and end_time are both strings, so any gap between them is computed by the
         * caller after parsing: Long.parseLong on "100" and "160" gives a difference of 60, in
         * whatever unit the strings use.
         */
        private String now_time;
        private String end_time;
        private String tuan_id;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getTuan_id() {
            return tuan_id;
        }

        public void setTuan_id(String tuan_id) {
            this.tuan_id = tuan_id;
        }
    }
}
