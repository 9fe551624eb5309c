/*
 * Holds a reply whose data payload is one record of 23 string fields. Only the record type
 * InfoData is Serializable; the outer reply and DataBean are not, so only getData().getInfo() on
 * its own can go through Java serialization. Every field is text, so values such as is_show and
 * is_zhen are compared as strings, and any numeric use of a field such as shou_num or level needs
 * parsing first.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;

public class ApplicantEntityDetailsResponse {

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
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or renaming a field changes it and makes earlier serialized forms fail to
     * deserialize with InvalidClassException. Any new field must also be Serializable, as every
     * String field here is.
     */
    public static class InfoData implements Serializable {

        private String mt;
        private String qj;
        private String qj2;
        private String sn1;
        private String sn2;
        private String sn4;
        private String face;
        private String yyzz;
        private String nickname;
        private String service_name;
        private String phone;
        private String wx_number;
        private String footer;
        private String id;
        /**
         * service_user_id is separate from id; the two are set independently, and nothing here
         * ties one to the other.
         */
        private String service_user_id;
        private String wx_url;
        private String address;
        private String service_img;
        /**
         * level and lev are two separate fields with separate accessors; setting one leaves the
         * other unchanged.
         */
        private String level;
        private String shou_num;
        private String lev;
        /**
         * A check written as literal.equals(getIs_show()) returns false on null, while
         * getIs_show().equals(literal) throws NullPointerException; the same holds for is_zhen.
         */
        private String is_show;
        private String is_zhen;

        public String getMt() {
            return mt;
        }

        public void setMt(String mt) {
            this.mt = mt;
        }

        public String getQj() {
            return qj;
        }

        public void setQj(String qj) {
            this.qj = qj;
        }

        public String getQj2() {
            return qj2;
        }

        public void setQj2(String qj2) {
            this.qj2 = qj2;
        }

        public String getSn1() {
            return sn1;
        }

        public void setSn1(String sn1) {
            this.sn1 = sn1;
        }

        public String getSn2() {
            return sn2;
        }

        public void setSn2(String sn2) {
            this.sn2 = sn2;
        }

        public String getSn4() {
            return sn4;
        }

        public void setSn4(String sn4) {
            this.sn4 = sn4;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getYyzz() {
            return yyzz;
        }

        public void setYyzz(String yyzz) {
            this.yyzz = yyzz;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getService_name() {
            return service_name;
        }

        public void setService_name(String service_name) {
            this.service_name = service_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWx_number() {
            return wx_number;
        }

        public void setWx_number(String wx_number) {
            this.wx_number = wx_number;
        }

        public String getFooter() {
            return footer;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getService_user_id() {
            return service_user_id;
        }

        public void setService_user_id(String service_user_id) {
            this.service_user_id = service_user_id;
        }

        public String getWx_url() {
            return wx_url;
        }

        public void setWx_url(String wx_url) {
            this.wx_url = wx_url;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getService_img() {
            return service_img;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getShou_num() {
            // Stored as text: Integer.parseInt("12") gives 12, while an empty value throws
            // NumberFormatException.
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getLev() {
            return lev;
        }

        public void setLev(String lev) {
            this.lev = lev;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_zhen() {
            return is_zhen;
        }

        public void setIs_zhen(String is_zhen) {
            this.is_zhen = is_zhen;
        }
    }

    /**
     * DataBean is not Serializable even though its content is, so to pass the record across a
     * serialization boundary, pass the InfoData itself.
     */
    public static class DataBean {

        /**
         * A single record, not a list: getInfo() returns one InfoData, or null if setInfo was
         * never called or was given null.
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
