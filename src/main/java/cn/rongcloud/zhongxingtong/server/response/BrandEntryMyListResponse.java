/*
 * Holds a reply whose data payload has a list of InfoData entries plus a separate notice_entry
 * String. Each entry keeps status, id, reason, logo_url and name as Strings, and the accessors
 * only store and return them. Because status is text, any branching on it compares strings, and an
 * entry whose status was never set returns null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class BrandEntryMyListResponse {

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
        /**
         * reason sits next to status in the same entry, but nothing here ties the two together, so
         * reason may be set or null whatever status holds.
         */
        private String reason;
        private String logo_url;
        private String name;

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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        /**
         * notice_entry belongs to the DataBean, not to any entry, so there is one value per reply.
         */
        private String notice_entry;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public String getNotice_entry() {
            return notice_entry;
        }

        public void setNotice_entry(String notice_entry) {
            this.notice_entry = notice_entry;
        }
    }
}
