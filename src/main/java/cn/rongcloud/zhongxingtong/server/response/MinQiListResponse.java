/*
 * Holds a page of companies: a status code, a message and a data part. That part carries video
 * fields, is_jxs, notice_entry and a list of InfoBean shops. The page-level strings sit beside the
 * list rather than in each item, so they appear once per reply. Everything is stored as given with
 * no checks, so unset values are null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of companies, with the page's video and notice.
 */
public class MinQiListResponse {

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

        private String video_url;
        /**
         * Kept as a String, not a boolean, so callers compare the text; it is null when never set.
         */
        private String is_jxs;
        private String notice_entry;
        private String video_photo;
        /**
         * The same reference goes in and comes out, with no copy made, so later edits to the
         * passed list show here.
         */
        private List<InfoBean> list;

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public String getIs_jxs() {
            return is_jxs;
        }

        public void setIs_jxs(String is_jxs) {
            this.is_jxs = is_jxs;
        }

        public String getNotice_entry() {
            return notice_entry;
        }

        public void setNotice_entry(String notice_entry) {
            this.notice_entry = notice_entry;
        }

        public String getVideo_photo() {
            return video_photo;
        }

        public void setVideo_photo(String video_photo) {
            this.video_photo = video_photo;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    /**
     * One company entry; shop_id is text, so compare it with equals.
     */
    public static class InfoBean {

        private String shop_id;
        /**
         * logo and photo are two separate strings, with no fallback from one to the other.
         */
        private String logo;
        private String photo;
        private String shop_name;
        /**
         * details is stored whole; nothing here trims or shortens it.
         */
        private String details;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
