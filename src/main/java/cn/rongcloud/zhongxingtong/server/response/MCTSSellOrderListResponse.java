/*
 * Nests its answer two levels down: data holds a DataBean whose info is an InfoBean with is_have
 * and log_id, read as getData().getInfo().getIs_have().
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * Whether the user has an open sell order, and its id.
 */
public class MCTSSellOrderListResponse {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so both data and info need null checks before the chain above.
     */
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
    }

    public static class InfoBean {

        /**
         * A String, not a boolean, so test it with equals called on a literal, which gives false
         * instead of throwing when the field is null.
         */
        private String is_have;
        private String log_id;

        public String getIs_have() {
            return is_have;
        }

        public void setIs_have(String is_have) {
            this.is_have = is_have;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }
    }
}
