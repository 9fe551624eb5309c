/*
 * Models a reply with an integer status code, a message and a data object wrapping a list of
 * entries, each with four text values. Values pass through the setters and getters untouched.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectSpecialListResponse {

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
        private String photo;
        private String title;
        /**
         * end_time is a string, so ordering entries by time needs it parsed; comparing the raw
         * text orders them correctly only when every value uses the same fixed-width format.
         */
        private String end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    public static class DataBean {

        /**
         * Null until set, so a loop over getList needs a null check first.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
