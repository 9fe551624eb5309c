/*
 * Models a sign record reply: a code, a message and a DataBean whose list holds InfoData entries,
 * each pairing an integral value with a creation time. Both entry fields are Strings stored
 * exactly as set. The data object, the list and each field are null until their setters run.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class SignRecordListResponse {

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
     * One record entry; it holds only two strings and has no nested types.
     */
    public static class InfoData {

        /**
         * Held as text; summing entries, for example "5" plus "10" into 15, requires parsing each
         * value first.
         */
        private String integral;
        private String create_time;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    public static class DataBean {

        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
