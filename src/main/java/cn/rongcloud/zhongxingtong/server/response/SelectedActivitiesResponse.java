/*
 * Holds an int code, a message and a DataBean wrapping a list of InfoData rows, each with six text
 * fields. Callers go getData(), then getList(), then iterate, and each layer may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class SelectedActivitiesResponse {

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
     * Each getter returns the stored String as is. id is declared after the other methods but
     * behaves like any other field.
     */
    public static class InfoData {

        private String photo;
        private String title;
        private String status;
        private String addrs;
        /**
         * Held as text, so sorting or comparing by price needs parsing by the caller.
         */
        private String price;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddrs() {
            return addrs;
        }

        public void setAddrs(String addrs) {
            this.addrs = addrs;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Kept as String, so it is matched as text unless the caller parses it.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class DataBean {

        /**
         * Null until setList is called. The getter returns the stored list itself.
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
