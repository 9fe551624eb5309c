/*
 * Holds the reply for a list of entries: data carries a DataBean whose list holds InfoBean items,
 * each made of seven String fields. All fields, ids and status included, are Strings, and nothing
 * is converted or checked when they are set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The entries of the "my" page.
 */
public class MineMyOperationResponse {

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
         * Stays null until setList is called, so a caller must check for null as well as for an
         * empty list.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    /**
     * This InfoBean is separate from MineMyOperationResponse1.InfoBean, which adds a url field.
     * The two types cannot be swapped even though their other fields match.
     */
    public static class InfoBean {

        private String id;
        private String tg_type;
        /**
         * status and tg_type are kept as raw Strings, so any comparison against them must be a
         * String comparison, for example equals("1") rather than == 1.
         */
        private String status;
        private String service_id;
        private String intro;
        private String title;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTg_type() {
            return tg_type;
        }

        public void setTg_type(String tg_type) {
            this.tg_type = tg_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
