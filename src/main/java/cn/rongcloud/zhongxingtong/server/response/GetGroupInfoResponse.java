/*
 * Holds a reply of code, msg and data, where data wraps an info object that carries only
 * group_name. Reading the name takes three hops, getData().getInfo().getGroup_name(), and any hop
 * yields null if its value was never set, so callers guard each step. The code field is a
 * primitive int, so an unset code reads 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class GetGroupInfoResponse {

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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String group_name;

            public String getGroup_name() {
                return group_name;
            }

            public void setGroup_name(String group_name) {
                this.group_name = group_name;
            }
        }
    }
}
