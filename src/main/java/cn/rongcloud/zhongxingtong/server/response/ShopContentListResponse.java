/*
 * Holds a result whose data is a DataBean wrapping a list of InfoBean rows. A reader goes getData,
 * getList, then each row; a new instance holds null at the first two steps, so each needs a check.
 * Setters keep values as given, with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopContentListResponse {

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
     * One list row of six strings: photo, title, profiles, c_time, id and cate. The time and id
     * stay text, so date or number handling, and null checks, fall to the caller.
     */
    public static class InfoBean {

        private String photo;
        private String title;
        private String profiles;
        private String c_time;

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

        public String getProfiles() {
            return profiles;
        }

        public void setProfiles(String profiles) {
            this.profiles = profiles;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        /**
         * Declared after the getters above, but Java field order here has no effect: id is still a
         * plain instance field and starts as null.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Declared mid-class like id, so it is an ordinary string field that starts as null.
         */
        private String cate;

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, so caller edits show to later readers.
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
