/*
 * Holds a reply with an int code, a message and a data payload whose info is a list of entries,
 * each with id, message, tx and status strings. InfoBean sits beside DataBean rather than inside
 * it, and DataBean's list refers to it by its simple name.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class AddGroupResponse {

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

    public static class InfoBean {

        private String id;
        private String message;
        private String tx;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getTx() {
            return tx;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class DataBean {

        /**
         * Here info is a list, unlike the single string in AddGroupMemberResponse. It is null, not
         * empty, until setInfo runs, and setInfo keeps the caller's list object rather than a
         * copy.
         */
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }
    }
}
