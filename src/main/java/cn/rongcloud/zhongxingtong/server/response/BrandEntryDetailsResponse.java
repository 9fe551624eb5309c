/*
 * Holds a reply whose data payload wraps exactly one InfoBean record rather than a list. That
 * record keeps integral, logo_url, name, intro and is_integral as Strings, and the accessors pass
 * them through unchanged. Reaching a field means walking getData, then getInfo, then the field's
 * getter, and each step returns null when its level was never set.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class BrandEntryDetailsResponse {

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
         * Static nested class, so an InfoBean can be created without any DataBean or outer
         * instance and attached later through setInfo.
         */
        public static class InfoBean {

            /**
             * integral and is_integral are both Strings, so code that does arithmetic on them or
             * tests them must parse or compare the text itself.
             */
            private String integral;
            private String logo_url;
            private String name;
            private String intro;
            private String is_integral;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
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

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getIs_integral() {
                return is_integral;
            }

            public void setIs_integral(String is_integral) {
                this.is_integral = is_integral;
            }
        }
    }
}
