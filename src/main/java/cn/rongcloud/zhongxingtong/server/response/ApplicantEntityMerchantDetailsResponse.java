/*
 * Wraps one record: code and msg beside a DataBean whose single info field holds an InfoBean with
 * six string fields (shop_name, img, address, intro, addtime and status). Reaching a value takes
 * getData().getInfo() and then a getter. Each accessor only stores or returns its field.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * One merchant that a service station recommended (data.info).
 */
public class ApplicantEntityMerchantDetailsResponse {

    /**
     * Defaults to 0 when never assigned, because it is a primitive int.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs. The chain getData().getInfo() needs both this and info to be set
     * first.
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

    public static class InfoBean {

        /**
         * Because the field name has an underscore, its accessors are getShop_name and
         * setShop_name rather than camel-case names.
         */
        private String shop_name;
        private String img;
        private String address;
        private String intro;
        private String addtime;
        /**
         * Kept as a String, so comparing states means comparing text with equals. Nothing here
         * limits which values it may hold.
         */
        private String status;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
