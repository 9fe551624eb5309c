/*
 * Models a detailed project reply: code and msg around a DataBean that mixes scalar String values,
 * a list of InfoBean rows, and two nested objects, UserShareApplyBean and BalaBean. InfoBean and
 * BonusBean sit at the top level of the class, while UserShareApplyBean and BalaBean are nested
 * inside DataBean, which changes how each is named from outside. Nothing here computes or checks
 * anything. Every scalar is a String and is null until set, so numeric use needs parsing and
 * nested objects need null checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectDividendBonusListResponse {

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

    public static class InfoBean {

        private String intro;
        private String ctime;
        /**
         * money is text, so totals across rows need parsing. For example, "1.50" and "2.00" summed
         * as BigDecimal give 3.50, while a null or non-numeric value makes the parse throw.
         */
        private String money;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class BonusBean {

        private String id;
        private String photo_banner;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhoto_banner() {
            return photo_banner;
        }

        public void setPhoto_banner(String photo_banner) {
            this.photo_banner = photo_banner;
        }
    }

    /**
     * Holds a flat set of project-level values plus the row list and two nested objects. All
     * scalars are Strings, so comparing pro_status or send_type means string equality, and sums of
     * bonus_integral or bonus_money need parsing.
     */
    public static class DataBean {

        /**
         * pro_number is a String, so leading zeros and non-digit characters survive. Ordering by
         * it is lexical: "10" sorts before "9".
         */
        private String pro_number;
        private String pro_name;
        /**
         * bonus_integral and bonus_money are separate fields with no link kept between them;
         * setting one leaves the other as it was.
         */
        private String bonus_integral;
        private String bonus_money;
        /**
         * The same List reference goes out through getList. It is null until setList runs, and
         * null and an empty list are distinct cases a caller must both handle.
         */
        private List<InfoBean> list;
        private String send_type;
        private String pro_bonus_int;
        private String int_profit;
        private String manor_coin;
        /**
         * Stays null until setUser_share_apply runs, so callers reading its place or contact
         * fields must check it first.
         */
        private UserShareApplyBean user_share_apply;
        /**
         * Also null until set. It holds its own status, distinct from pro_status on this DataBean,
         * so the two must not be confused.
         */
        private BalaBean bala;
        /**
         * bfb and tb_bfb are two separate String values, as are sm and tb_sm; nothing here derives
         * one from the other.
         */
        private String bfb;
        /**
         * move_xian and move_intro are stored as text without length limits or format checks.
         */
        private String move_xian;
        private String tb_bfb;
        private String move_intro;
        private String sm;
        private String tb_sm;
        /**
         * pro_status is text. A check such as "1".equals(getPro_status()) works even when the
         * value is null, while getPro_status().equals("1") throws a NullPointerException in that
         * case.
         */
        private String pro_status;

        public String getPro_number() {
            return pro_number;
        }

        public void setPro_number(String pro_number) {
            this.pro_number = pro_number;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getBonus_integral() {
            return bonus_integral;
        }

        public void setBonus_integral(String bonus_integral) {
            this.bonus_integral = bonus_integral;
        }

        public String getBonus_money() {
            return bonus_money;
        }

        public void setBonus_money(String bonus_money) {
            this.bonus_money = bonus_money;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getPro_bonus_int() {
            return pro_bonus_int;
        }

        public void setPro_bonus_int(String pro_bonus_int) {
            this.pro_bonus_int = pro_bonus_int;
        }

        public String getInt_profit() {
            return int_profit;
        }

        public void setInt_profit(String int_profit) {
            this.int_profit = int_profit;
        }

        public String getManor_coin() {
            return manor_coin;
        }

        public void setManor_coin(String manor_coin) {
            this.manor_coin = manor_coin;
        }

        public UserShareApplyBean getUser_share_apply() {
            return user_share_apply;
        }

        public void setUser_share_apply(UserShareApplyBean user_share_apply) {
            this.user_share_apply = user_share_apply;
        }

        public BalaBean getBala() {
            return bala;
        }

        public void setBala(BalaBean bala) {
            this.bala = bala;
        }

        public String getBfb() {
            return bfb;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public String getMove_xian() {
            return move_xian;
        }

        public void setMove_xian(String move_xian) {
            this.move_xian = move_xian;
        }

        public String getTb_bfb() {
            return tb_bfb;
        }

        public void setTb_bfb(String tb_bfb) {
            this.tb_bfb = tb_bfb;
        }

        public String getMove_intro() {
            return move_intro;
        }

        public void setMove_intro(String move_intro) {
            this.move_intro = move_intro;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }

        public String getTb_sm() {
            return tb_sm;
        }

        public void setTb_sm(String tb_sm) {
            this.tb_sm = tb_sm;
        }

        public String getPro_status() {
            return pro_status;
        }

        public void setPro_status(String pro_status) {
            this.pro_status = pro_status;
        }

        /**
         * Carries a flag string, text fields, contact details and a place split into five id
         * fields, each with a matching name field. The ids and names are independent fields, so
         * setting an id does not update its name.
         */
        public static class UserShareApplyBean {

            /**
             * is_user_share is a String, not a boolean, so tests on it must compare text.
             */
            private String is_user_share;
            private String intro;
            private String xieyi;
            private String wx_url;
            private String wx_num;
            /**
             * The five *_id fields are Strings, so "007" and "7" count as different values, and no
             * range check applies.
             */
            private String province_id;
            private String city_id;
            private String area_id;
            private String region_id;
            private String cun_id;
            /**
             * The *_name fields hold the places as text. Nothing keeps each one in step with its
             * *_id, so a caller changing an id must also set the name.
             */
            private String province_name;
            private String city_name;
            private String area_name;
            private String region_name;
            private String cun_name;
            /**
             * real_name and mobile are stored exactly as set, with no format check on the mobile
             * string.
             */
            private String real_name;
            private String mobile;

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
        }

        /**
         * Has its own status and id, read through getBala(). The outer DataBean also holds
         * pro_status, so code must pick the right status explicitly.
         */
        public static class BalaBean {

            private String status;
            private String id;
            /**
             * apply_time is a String, so ordering by it matches time order only if every value
             * shares one fixed-width format.
             */
            private String apply_time;
            private String info;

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
}
