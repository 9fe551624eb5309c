/*
 * Carries a list reply of InfoData rows, each with status, id and name strings plus an is_select
 * boolean. The boolean is the only non-string row field, and its getter follows the boolean style
 * isIs_select.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntitySelectTownResponse {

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

        private String status;
        private String id;
        private String name;
        /**
         * A primitive boolean, so it is false until setIs_select(true) runs. It is not derived
         * from status or any other field and changes only through its setter.
         */
        private boolean is_select;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }
    }

    public static class DataBean {

        /**
         * Null until setList is called. getList returns the same list, so toggling is_select on a
         * row taken from it changes the bean's own row.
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
