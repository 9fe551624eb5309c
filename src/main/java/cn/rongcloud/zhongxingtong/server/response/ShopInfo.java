/*
 * Holds a coded result whose DataBean wraps one InfoBean, a store record of thirteen string
 * fields. Reading any of them means walking through getData().getInfo() and checking each step for
 * null. Nothing is parsed or validated, so counts, flags and the colour value reach callers
 * exactly as stored.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopInfo {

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
         * Static nested class inside DataBean, so it can be built on its own; announcement and
         * announcement1 are separate fields, and neither is derived from the other.
         */
        public static class InfoBean {

            private String announcement1;
            private String store_name;
            /**
             * Counts such as this one and jxs_count are text: Integer.parseInt("12") gives 12,
             * while null or "" throws NumberFormatException.
             */
            private String guan_count;
            /**
             * is_guan and is_brand are flags kept as strings, so the caller must compare exact
             * text; "1".equals(getIs_guan()) returns false rather than throwing when the value is
             * null.
             */
            private String is_guan;
            private String is_brand;
            private String logo;
            /**
             * Sum held as text; if it has decimals, parsing it with new BigDecimal("4.5") keeps
             * the value exact.
             */
            private String score_sum;
            private String jxs_count;
            private String announcement;
            private String share_url;
            /**
             * Kept as one string; nothing here splits or parses it.
             */
            private String business_time;
            private String mobile;
            /**
             * Colour kept as plain text with no format check here, so any parser the caller
             * applies must handle null and malformed values.
             */
            private String back_color;

            public String getAnnouncement1() {
                return announcement1;
            }

            public void setAnnouncement1(String announcement1) {
                this.announcement1 = announcement1;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getGuan_count() {
                return guan_count;
            }

            public void setGuan_count(String guan_count) {
                this.guan_count = guan_count;
            }

            public String getIs_guan() {
                return is_guan;
            }

            public void setIs_guan(String is_guan) {
                this.is_guan = is_guan;
            }

            public String getIs_brand() {
                return is_brand;
            }

            public void setIs_brand(String is_brand) {
                this.is_brand = is_brand;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getScore_sum() {
                return score_sum;
            }

            public void setScore_sum(String score_sum) {
                this.score_sum = score_sum;
            }

            public String getJxs_count() {
                return jxs_count;
            }

            public void setJxs_count(String jxs_count) {
                this.jxs_count = jxs_count;
            }

            public String getAnnouncement() {
                return announcement;
            }

            public void setAnnouncement(String announcement) {
                this.announcement = announcement;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getBusiness_time() {
                return business_time;
            }

            public void setBusiness_time(String business_time) {
                this.business_time = business_time;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBack_color() {
                return back_color;
            }

            public void setBack_color(String back_color) {
                this.back_color = back_color;
            }
        }
    }
}
