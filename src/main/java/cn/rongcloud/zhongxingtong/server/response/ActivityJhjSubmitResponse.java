/*
 * Holds a reply made of an int code, a message string and a data payload; getters return 0 or null
 * for anything never set, and setters store values as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ActivityJhjSubmitResponse {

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
         * Reuses the info type of ActivityJhjDuihuanListResponse, so changing that class changes
         * this payload too.
         */
        private ActivityJhjDuihuanListResponse.InfoData info;

        public ActivityJhjDuihuanListResponse.InfoData getInfo() {
            return info;
        }

        public void setInfo(ActivityJhjDuihuanListResponse.InfoData info) {
            this.info = info;
        }
    }
}
