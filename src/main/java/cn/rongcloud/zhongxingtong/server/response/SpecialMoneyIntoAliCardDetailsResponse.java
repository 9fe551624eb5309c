/*
 * Carries a status code, a message and one nested info record of six String fields, read through
 * getData().getInfo() and plain accessors with no validation. None of the fields is typed as
 * boolean, so flag-like values such as is_bank and is_ali hold text that callers must compare
 * themselves.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class SpecialMoneyIntoAliCardDetailsResponse {

    private int code;
    private String msg;
    /**
     * Public field mirrored by getData and setData; it is null until assigned, so chained reads
     * need a null check.
     */
    public DataBean data;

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

        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }

    public static class InfoData {

        /**
         * Flags are Strings, so literal.equals(getIs_shiming()) returns false for an unset value,
         * whereas calling equals on the returned value itself throws NullPointerException when it
         * is null.
         */
        private String is_shiming;
        private String realname;
        private String is_bank;
        private String is_ali;
        private String bank_des;
        private String ali_des;

        public String getIs_shiming() {
            return is_shiming;
        }

        public void setIs_shiming(String is_shiming) {
            this.is_shiming = is_shiming;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getIs_bank() {
            return is_bank;
        }

        public void setIs_bank(String is_bank) {
            this.is_bank = is_bank;
        }

        public String getIs_ali() {
            return is_ali;
        }

        public void setIs_ali(String is_ali) {
            this.is_ali = is_ali;
        }

        public String getBank_des() {
            return bank_des;
        }

        public void setBank_des(String bank_des) {
            this.bank_des = bank_des;
        }

        public String getAli_des() {
            return ali_des;
        }

        public void setAli_des(String ali_des) {
            this.ali_des = ali_des;
        }
    }
}
