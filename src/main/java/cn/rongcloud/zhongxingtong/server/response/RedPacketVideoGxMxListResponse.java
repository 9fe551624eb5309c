/*
 * Models a reply with an integer status code, a message and a data object wrapping a list of
 * entries, each with three strings: info, c_time and num.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoGxMxListResponse {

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
     * Static, so a binder can build entries without an instance of RedPacketVideoGxMxListResponse.
     */
    public static class InfoData {

        private String info;
        private String c_time;
        /**
         * num is stored as text, so summing entries needs each value parsed first.
         */
        private String num;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class DataBean {

        /**
         * Null until set; the getter gives back this same list object rather than a copy.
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
