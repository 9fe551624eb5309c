/*
 * Holds a reply whose DataBean has one list of InfoData, each with id, name, num and user_arr as
 * Strings. Nothing is parsed: num and user_arr reach the caller as raw text, possibly null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The user's labels, one page.
 */
public class LabelListResponse {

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
         * Null until setList runs. An empty page and an unset list look different, so callers
         * should handle both.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

    }

    /**
     * Shares the name InfoData with the class in LabelDetailsResponse but adds id and num. The two
     * are separate types and cannot be passed for each other.
     */
    public static class InfoData {

        private String id;
        private String name;
        private String num;
        private String user_arr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getUser_arr() {
            return user_arr;
        }

        public void setUser_arr(String user_arr) {
            this.user_arr = user_arr;
        }

    }
}
