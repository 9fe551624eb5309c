/*
 * Holds a reply describing the user's record with one company: a status code, a message and a data
 * part that wraps a single InfoBean. That InfoBean carries profile text, several money and count
 * figures, status strings, an application time, and five levels of region ids with matching names.
 * All values are Strings stored and returned as given, with no parsing, validation or defaults, so
 * any of them may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The user's distributor or salesman record with a company.
 */
public class MinQiDistributorInfoResponse {

    /**
     * 0 until set; the class gives no value any meaning.
     */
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

        /**
         * The only member of the data part; it is null until setInfo runs, so check both data and
         * info before reading fields.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * A plain holder of many strings. No field depends on another, and setters never check or
     * change what they store.
     */
    public static class InfoBean {

        /**
         * face, shop_name, nickname and address are display text stored as set.
         */
        private String face;
        private String shop_name;
        private String nickname;
        private String address;
        /**
         * jxs_xs, jxs_team_yj, jxs_sy and jxs_ktx are four separate strings. None is computed from
         * the others here, so nothing in this class keeps them consistent.
         */
        private String jxs_xs;
        private String jxs_team_yj;
        private String jxs_sy;
        private String jxs_ktx;
        /**
         * xs_money, order_num and yj_money share names with the fields of the period totals reply,
         * but here they are separate fields with no link in code to that reply.
         */
        private String xs_money;
        private String order_num;
        private String yj_money;
        /**
         * jxs_status, status and gz are held as raw strings, with no constants or enum defined
         * here; any branching on them happens in callers that compare the text.
         */
        private String jxs_status;
        private String jxs_num;
        private String gz;
        private String status;
        /**
         * This msg belongs to the info record and is separate from the outer response msg; setting
         * one never changes the other.
         */
        private String msg;
        private String xy;
        /**
         * id is kept as text; apply_time is stored in whatever format was set, with no date
         * parsing.
         */
        private String id;
        private String apply_time;
        /**
         * The five ids from province_id to cun_id pair with the five names below. The class never
         * checks that an id and its name match, nor that a lower level is set only when the levels
         * above it are.
         */
        private String province_id;
        private String city_id;
        private String area_id;
        private String region_id;
        private String cun_id;
        /**
         * Names are independent of the ids above. Updating an id does not clear or change its
         * name, so set both together.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        private String region_name;
        private String cun_name;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJxs_xs() {
            return jxs_xs;
        }

        public void setJxs_xs(String jxs_xs) {
            this.jxs_xs = jxs_xs;
        }

        public String getJxs_team_yj() {
            return jxs_team_yj;
        }

        public void setJxs_team_yj(String jxs_team_yj) {
            this.jxs_team_yj = jxs_team_yj;
        }

        public String getJxs_sy() {
            return jxs_sy;
        }

        public void setJxs_sy(String jxs_sy) {
            this.jxs_sy = jxs_sy;
        }

        public String getJxs_ktx() {
            return jxs_ktx;
        }

        public void setJxs_ktx(String jxs_ktx) {
            this.jxs_ktx = jxs_ktx;
        }

        public String getXs_money() {
            return xs_money;
        }

        public void setXs_money(String xs_money) {
            this.xs_money = xs_money;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getYj_money() {
            return yj_money;
        }

        public void setYj_money(String yj_money) {
            this.yj_money = yj_money;
        }

        public String getJxs_status() {
            return jxs_status;
        }

        public void setJxs_status(String jxs_status) {
            this.jxs_status = jxs_status;
        }

        public String getJxs_num() {
            return jxs_num;
        }

        public void setJxs_num(String jxs_num) {
            this.jxs_num = jxs_num;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getXy() {
            return xy;
        }

        public void setXy(String xy) {
            this.xy = xy;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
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

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getCun_id() {
            return cun_id;
        }

        public void setCun_id(String cun_id) {
            this.cun_id = cun_id;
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

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }
    }
}
