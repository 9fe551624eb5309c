/*
 * Holds a reply made of an integer code, a message and a DataBean of four text values; each getter
 * and setter only returns or stores its field, with nothing checked or converted. Fields never set
 * keep Java defaults: code is 0, and msg and data are null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class YuanResponse {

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
     * All four values are strings, so counts such as user_have_count or tg_num reach callers as
     * text and must be parsed there. A value that was never set reads as null.
     */
    public static class DataBean {

        private String user_have_count;
        private String cooperation_agreement;
        private String tg_num;
        private String universe_coupon;

        public String getUser_have_count() {
            return user_have_count;
        }

        public void setUser_have_count(String user_have_count) {
            this.user_have_count = user_have_count;
        }

        public String getCooperation_agreement() {
            return cooperation_agreement;
        }

        public void setCooperation_agreement(String cooperation_agreement) {
            this.cooperation_agreement = cooperation_agreement;
        }

        public String getTg_num() {
            return tg_num;
        }

        public void setTg_num(String tg_num) {
            this.tg_num = tg_num;
        }

        public String getUniverse_coupon() {
            return universe_coupon;
        }

        public void setUniverse_coupon(String universe_coupon) {
            this.universe_coupon = universe_coupon;
        }
    }
}
