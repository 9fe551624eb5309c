/*
 * Holds an int code, a message and a DataBean whose one InfoBean bundles eight text fields: xieyi,
 * rs, and id and name pairs for area, province and city. Callers walk getData(), then getInfo(),
 * then the field getters, and null is possible at every level.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class RegionalPartnerRegisterResponse {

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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Each id and its name are separate fields, so nothing here keeps province_id consistent
         * with province_name. Setting one leaves the other as it was.
         */
        public static class InfoBean {

            private String xieyi;
            private String rs;
            /**
             * The area, province and city ids are held as String, so any numeric use needs parsing
             * by the caller.
             */
            private String area_id;
            private String province_id;
            private String city_id;
            private String province_name;
            private String city_name;
            private String area_name;

            public String getXieyi() {
                return xieyi;
            }

            public void setXieyi(String xieyi) {
                this.xieyi = xieyi;
            }

            public String getRs() {
                return rs;
            }

            public void setRs(String rs) {
                this.rs = rs;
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
        }
    }
}
