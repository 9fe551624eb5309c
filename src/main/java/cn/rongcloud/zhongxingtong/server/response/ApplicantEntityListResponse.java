/*
 * Holds a reply whose data payload is a list of entries, each with id, status, a nested photo_url
 * object and text fields including distance, zan, score, shou_num and four name fields. photo_url
 * is an object, not a string, so reaching its single mt value takes two null checks:
 * getPhoto_url() and then getMt(). All other values are text and need parsing before arithmetic or
 * numeric sorting.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityListResponse {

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

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String status;
        /**
         * photo_url is a nested object rather than a string, and getPhoto_url() can be null even
         * when the other fields are set.
         */
        private Photo_urlBean photo_url;
        private String shou_num;
        /**
         * distance is text, so sorting a list by it needs Double.parseDouble on each value; as
         * strings, "12.5" sorts before "3.1".
         */
        private String distance;
        private String zan;
        private String user_id;
        /**
         * region_name, prive_name, city_name and area_name are four independent strings; nothing
         * here builds one from the others.
         */
        private String region_name;
        private String prive_name;
        private String city_name;
        private String area_name;
        /**
         * score is text, so parse it before comparing, and handle null or empty values, which make
         * Double.parseDouble throw.
         */
        private String score;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Photo_urlBean getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(Photo_urlBean photo_url) {
            this.photo_url = photo_url;
        }

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getZan() {
            return zan;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getPrive_name() {
            return prive_name;
        }

        public void setPrive_name(String prive_name) {
            this.prive_name = prive_name;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * Holds only mt, reached through InfoData.getPhoto_url(). It is a static nested class, so
         * it needs no enclosing InfoData instance to be created.
         */
        public static class Photo_urlBean {

            private String mt;

            public String getMt() {
                return mt;
            }

            public void setMt(String mt) {
                this.mt = mt;
            }
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs; setList stores the given list without copying it.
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
