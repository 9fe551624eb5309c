/*
 * Holds a reply whose data payload wraps one InfoData record of eight Strings: logo_url, name,
 * ping_fen, intro, ping_num, click_num, is_zan and brand_audio. The outer class supplies code and
 * message, and each accessor passes its field through unchanged. Reading any value means walking
 * getData, getInfo and then the field's getter, and a null at any level throws a
 * NullPointerException on the next call unless it is checked.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class BrandEntryPinPaiDetailsResponse {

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

        private String logo_url;
        private String name;
        /**
         * ping_fen, ping_num and click_num are kept as text, so they can be shown directly, but
         * any arithmetic or numeric comparison needs parsing, which fails on null or non-numeric
         * values.
         */
        private String ping_fen;
        private String intro;
        private String ping_num;
        private String click_num;
        private String is_zan;
        private String brand_audio;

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

        public String getPing_fen() {
            return ping_fen;
        }

        public void setPing_fen(String ping_fen) {
            this.ping_fen = ping_fen;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPing_num() {
            return ping_num;
        }

        public void setPing_num(String ping_num) {
            this.ping_num = ping_num;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getBrand_audio() {
            return brand_audio;
        }

        public void setBrand_audio(String brand_audio) {
            this.brand_audio = brand_audio;
        }
    }

    public static class DataBean {

        /**
         * A single record rather than a list, unlike the list-based DataBean types in the same
         * package.
         */
        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
