/*
 * Holds an int code, a message and a DataBean that carries one InfoData record and a list of
 * InfoData entries named video. Both use the same seventeen-field type, so a list entry has every
 * field the single record has, even when only some are filled. Callers go getData(), then
 * getInfo() or getVideo(), and each may be null. Every value is kept as String, with no checks,
 * parsing or defaults beyond null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RegionalPartnerResponse {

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
     * Each field has one getter that returns the stored value and one setter that replaces it.
     * None is computed from another.
     */
    public static class InfoData {

        private String videourl;
        private String title;
        private String introduction;
        private String img_url;
        private String xieyi;
        /**
         * Values such as dj_count and gs_count are stored as text, so adding or comparing them
         * needs parsing by the caller.
         */
        private String dj_count;
        private String gs_count;
        private String content;
        /**
         * Held as String, not boolean, so callers compare the text. The allowed values are not
         * fixed here.
         */
        private String is_dj;
        /**
         * Location ids and names are independent fields, so changing an id leaves the matching
         * name as it was.
         */
        private String area_id;
        private String province_id;
        private String city_id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String dizhi;
        private String photo;

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getXieyi() {
            return xieyi;
        }

        public void setXieyi(String xieyi) {
            this.xieyi = xieyi;
        }

        public String getDj_count() {
            return dj_count;
        }

        public void setDj_count(String dj_count) {
            this.dj_count = dj_count;
        }

        public String getGs_count() {
            return gs_count;
        }

        public void setGs_count(String gs_count) {
            this.gs_count = gs_count;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_dj() {
            return is_dj;
        }

        public void setIs_dj(String is_dj) {
            this.is_dj = is_dj;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getDizhi() {
            return dizhi;
        }

        public void setDizhi(String dizhi) {
            this.dizhi = dizhi;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    public static class DataBean {

        /**
         * Independent of the video list: setting info does not add it there.
         */
        private InfoData info;
        /**
         * Null until setVideo is called. The getter returns this same list, so edits made through
         * it change the bean.
         */
        private List<InfoData> video;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<InfoData> getVideo() {
            return video;
        }

        public void setVideo(List<InfoData> video) {
            this.video = video;
        }
    }
}
