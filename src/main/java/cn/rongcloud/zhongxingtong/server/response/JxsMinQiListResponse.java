/*
 * Holds a reply as three nested levels: an int code and a String msg at the top, a DataBean under
 * data, and in the DataBean one InfoBean plus a list of InfoBean, each of which may carry a
 * UserShareApplyBean. Every class here only stores values through getter and setter pairs. Nothing
 * is validated, converted or copied, so a reader walks getData(), then getInfo() or getList(),
 * then getUser_share_apply(), and must check each step for null. There is no required call order,
 * and any field not set stays at its Java default.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * Reply of the distributor list of a company: the user's own entry, its apply state, and the list.
 */
public class JxsMinQiListResponse {

    /**
     * Starts at 0 and stays 0 until setCode is called, so a caller cannot tell an unset code from
     * a reply that really sent 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called. Every path into info and list goes through this reference, so
     * check it before going deeper.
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

    /**
     * Groups the single info entry with the list of entries. Both use the same InfoBean type, so
     * any field added to InfoBean appears in both places.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * Stored and returned as the same List object that was passed to setList, with no copy, so
         * changes made through either reference are seen by the other. An absent list stays null
         * rather than empty.
         */
        private List<InfoBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

    }

    /**
     * One person entry with face, nickname, number and yeji, all kept as text. Numeric-looking
     * values such as yeji must be parsed by the caller and may be null or non-numeric.
     */
    public static class InfoBean {

        private String face;
        private String nickname;
        private String number;
        private String yeji;
        /**
         * The nested apply record. It is null when never set, so code calling
         * getUser_share_apply() on an entry must check it before calling its getters.
         */
        private UserShareApplyBean user_share_apply;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getYeji() {
            return yeji;
        }

        public void setYeji(String yeji) {
            this.yeji = yeji;
        }

        /**
         * Getter and setter names keep the underscore of the field user_share_apply, the same
         * pattern every snake_case field in this file follows.
         */
        public UserShareApplyBean getUser_share_apply() {
            return user_share_apply;
        }

        public void setUser_share_apply(UserShareApplyBean user_share_apply) {
            this.user_share_apply = user_share_apply;
        }

    }

    /**
     * Holds the apply record as twenty-one String fields. Ids, names, status and time are all
     * text, so comparing status or ordering apply_time needs the caller's own parsing and a null
     * check.
     */
    public static class UserShareApplyBean {

        private String is_user_share;
        private String intro;
        private String xieyi;
        private String wx_url;
        private String wx_num;
        private String real_name;
        private String mobile;
        /**
         * Five place levels are each kept twice, as an id here and as a name in province_name to
         * cun_name. The two sets are set separately, and nothing keeps an id and its name in step.
         */
        private String province_id;
        private String city_id;
        private String area_id;
        private String region_id;
        private String cun_id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String region_name;
        private String cun_name;
        /**
         * Only the text as received. This class defines no allowed values, so any check against a
         * given status string lives with the caller.
         */
        private String status;
        private String id;
        private String apply_time;
        /**
         * A plain String named info. Unlike DataBean.info in this file it is not an InfoBean, so
         * the same name means different types at different levels.
         */
        private String info;

        public String getIs_user_share() {
            return is_user_share;
        }

        public void setIs_user_share(String is_user_share) {
            this.is_user_share = is_user_share;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getXieyi() {
            return xieyi;
        }

        public void setXieyi(String xieyi) {
            this.xieyi = xieyi;
        }

        public String getWx_url() {
            return wx_url;
        }

        public void setWx_url(String wx_url) {
            this.wx_url = wx_url;
        }

        public String getWx_num() {
            return wx_num;
        }

        public void setWx_num(String wx_num) {
            this.wx_num = wx_num;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

    }
}
