/*
 * Mirrors a three-layer response. The outer layer has code, msg and data; data wraps a single info
 * object; info holds many string fields plus a nested PhotoData object. InfoData and PhotoData are
 * static siblings of DataBean rather than nested in it, so they can be created without a response
 * instance. Reading a value means calling getData(), then getInfo(), then the field getter, and
 * any layer can be null when the response lacks it.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ApplicantEntityInfoResponse {

    /**
     * Stays 0 when it is never set, because the type is int and not a nullable wrapper.
     */
    private int code;
    private String msg;
    /**
     * Public as well as wrapped by getData and setData; both paths read and write the same field.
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


    /**
     * Wrapper with a single info field; callers must go through it to reach InfoData, and a null
     * info leaves nothing to read.
     */
    public static class DataBean {

        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }


    }

    /**
     * Flat holder in which every field except photo_url is a String, including team_count,
     * shop_count, score, profit and month_profit. Any arithmetic on them needs parsing first, and
     * Integer.parseInt or Double.parseDouble throws NumberFormatException on empty or non-numeric
     * text.
     */
    public static class InfoData {

        private String bn;
        private String sz;
        private String sy;
        private String sn;
        /**
         * This msg is separate from the outer response msg; the two are not linked and can differ.
         */
        private String msg;
        /**
         * yyzz and sn3 also exist in PhotoData as independent fields; setting one here does not
         * touch the other.
         */
        private String yyzz;
        private String sn3;
        private String user_id;
        private String level;
        private String lev;
        private String face;
        private String email;
        private String ctime;
        /**
         * The only non-String field here is of type PhotoData, so the incoming value for this key
         * must be an object with PhotoData's keys rather than a single string.
         */
        private PhotoData photo_url;
        /**
         * These are four separate strings, and nothing in this class joins them. Showing them
         * together means concatenating prive_name, city_name, area_name and region_name, each of
         * which may be null.
         */
        private String prive_name;
        private String city_name;
        private String area_name;
        private String region_name;
        private String adds;
        private String team_count;
        private String wx_url;
        private String score;
        private String xy_url;
        private String shop_count;
        private String shop_num;
        private String shou_num;
        private String month_profit;
        private String profit;
        private String nickname;
        /**
         * download_url and upload_url are plain strings; no parsing or validation happens here.
         */
        private String download_url;
        private String upload_url;
        /**
         * is_show is a String, not a boolean, so checks must compare text and allow for null.
         */
        private String is_show;
        /**
         * service_user_id and service_user_nickname are two independent strings; nothing keeps
         * them consistent with each other.
         */
        private String service_user_id;
        private String service_user_nickname;

        /**
         * The accessors follow a different order from the fields; the order has no effect, and
         * each pair only reads or replaces one field.
         */
        public String getBn() {
            return bn;
        }

        public void setBn(String bn) {
            this.bn = bn;
        }

        public String getSz() {
            return sz;
        }

        public void setSz(String sz) {
            this.sz = sz;
        }

        public String getSy() {
            return sy;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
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

        public String getService_user_id() {
            return service_user_id;
        }

        public void setService_user_id(String service_user_id) {
            this.service_user_id = service_user_id;
        }

        public String getService_user_nickname() {
            return service_user_nickname;
        }

        public void setService_user_nickname(String service_user_nickname) {
            this.service_user_nickname = service_user_nickname;
        }

        public String getYyzz() {
            return yyzz;
        }

        public void setYyzz(String yyzz) {
            this.yyzz = yyzz;
        }

        public String getSn3() {
            return sn3;
        }

        public void setSn3(String sn3) {
            this.sn3 = sn3;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getShop_num() {
            return shop_num;
        }

        public void setShop_num(String shop_num) {
            this.shop_num = shop_num;
        }

        public String getXy_url() {
            return xy_url;
        }

        public void setXy_url(String xy_url) {
            this.xy_url = xy_url;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUpload_url() {
            return upload_url;
        }

        public void setUpload_url(String upload_url) {
            this.upload_url = upload_url;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public String getMonth_profit() {
            return month_profit;
        }

        public void setMonth_profit(String month_profit) {
            this.month_profit = month_profit;
        }

        public String getTeam_count() {
            return team_count;
        }

        public void setTeam_count(String team_count) {
            this.team_count = team_count;
        }

        public String getShop_count() {
            return shop_count;
        }

        public void setShop_count(String shop_count) {
            this.shop_count = shop_count;
        }

        public String getWx_url() {
            return wx_url;
        }

        public void setWx_url(String wx_url) {
            this.wx_url = wx_url;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        /**
         * Returns the nested PhotoData object itself, not a copy, so changes made through its
         * setters show in this InfoData.
         */
        public PhotoData getPhoto_url() {
            return photo_url;
        }

        public void setPhoto_url(PhotoData photo_url) {
            this.photo_url = photo_url;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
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

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getAdds() {
            return adds;
        }

        public void setAdds(String adds) {
            this.adds = adds;
        }
    }

    /**
     * Holds eight string values that are read or replaced one by one; any of them is null when
     * never set. Its yyzz and sn3 are distinct from the same-named InfoData fields.
     */
    public static class PhotoData {

        private String sn1;
        private String sn2;
        private String mt;
        private String qj;
        private String yyzz;
        private String qj2;
        private String sn4;
        private String sn3;

        public String getQj2() {
            return qj2;
        }

        public void setQj2(String qj2) {
            this.qj2 = qj2;
        }

        public String getSn4() {
            return sn4;
        }

        public void setSn4(String sn4) {
            this.sn4 = sn4;
        }

        public String getYyzz() {
            return yyzz;
        }

        public void setYyzz(String yyzz) {
            this.yyzz = yyzz;
        }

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

        public String getSn3() {
            return sn3;
        }

        public void setSn3(String sn3) {
            this.sn3 = sn3;
        }
    }
}
