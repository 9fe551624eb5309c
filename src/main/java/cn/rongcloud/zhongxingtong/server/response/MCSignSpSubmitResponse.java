/*
 * Nests its payload two levels deep: data holds a DataBean whose info holds an InfoBean with three
 * String fields, so a value is read as getData().getInfo().getNow_int().
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply of a watched sign-in video: the points won, the total and whether all are done.
 */
public class MCSignSpSubmitResponse {

    private int code;
    private String msg;
    /**
     * Null until set, and the chain above throws if data or info is missing, so check both levels.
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
         * now_int and zong_int are both Strings set separately, and nothing here adds now_int into
         * zong_int.
         */
        private String now_int;
        private String zong_int;
        /**
         * A String, not a boolean, so it is tested by string equality.
         */
        private String is_end;

        public String getNow_int() {
            return now_int;
        }

        public void setNow_int(String now_int) {
            this.now_int = now_int;
        }

        public String getZong_int() {
            return zong_int;
        }

        public void setZong_int(String zong_int) {
            this.zong_int = zong_int;
        }

        public String getIs_end() {
            return is_end;
        }

        public void setIs_end(String is_end) {
            this.is_end = is_end;
        }
    }
}
