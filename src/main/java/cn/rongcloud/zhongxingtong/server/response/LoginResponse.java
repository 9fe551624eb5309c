/*
 * Holds the login reply as code, msg and a DataBean whose single InfoBean carries nine String
 * fields for the user. Reading the user means getData().getInfo() followed by the field getter,
 * and either step yields null when that part was never set. No conversion is done: sex, pro and
 * city stay raw text.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The reply to the login: the signed-in user's id and profile, which the login screen stores
 * under the SealConst keys of the "config" preferences.
 */
public class LoginResponse {

    private int code;
    private String msg;
    /**
     * Null until setData runs, which includes any reply built without a data part, so check it
     * before calling getInfo().
     */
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
    }

    /**
     * Plain holder of the user fields. It does nothing beyond get and set, and keeps no link back
     * to the DataBean that holds it.
     */
    public static class InfoBean {

        /**
         * user_id is a String, so ids are compared as text; leading zeros or spaces make two ids
         * differ.
         */
        private String user_id;
        private String phone;
        private String nickname;
        private String face;
        private String sex;
        private String sign;
        private String pro;
        private String city;
        /**
         * app_shenf is kept as given. This class gives it no meaning and no allowed values.
         */
        private String app_shenf;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getPro() {
            return pro;
        }

        public void setPro(String pro) {
            this.pro = pro;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getApp_shenf() {
            return app_shenf;
        }

        public void setApp_shenf(String app_shenf) {
            this.app_shenf = app_shenf;
        }
    }
}
