/*
 * Holds the member centre's figures as one flat MCDataResponse under data, next to the status code
 * and message. Every one of its forty fields is a String, so callers parse or compare strings
 * themselves, and nothing here checks any format. The class does no work beyond storing what a
 * setter hands it, and no field has a default, so any value that was not set reads as null. A
 * second msg lives inside data, apart from the top-level one.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The member centre's figures for the logged-in user.
 */
public class MCResponse {

    /**
     * Stays 0 if never set, which a caller cannot tell apart from a reply that set 0.
     */
    private int code;
    /**
     * Top-level message; the nested MCDataResponse has its own msg, and the two are set and read
     * separately.
     */
    private String msg;
    /**
     * Null until setData runs, so every getData().getX() call needs a null check first.
     */
    private MCDataResponse data;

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

    public MCDataResponse getData() {
        return data;
    }

    public void setData(MCDataResponse data) {
        this.data = data;
    }

    /**
     * Forty String fields, each with a plain getter and setter named from the field as written,
     * e.g. u_type gives getU_type and setU_type, so renaming a field means renaming its pair too.
     */
    public static class MCDataResponse {

        /**
         * Held as text, so turning it into a number means parsing, e.g. Double.parseDouble on
         * "100.00" gives 100.0, and a value that is null or not numeric fails there.
         */
        private String money;
        /**
         * Stored as a String like money, so parse it before comparing, because as Strings "9"
         * sorts after "10".
         */
        private String integral;
        /**
         * Separate from the outer msg: from outside it is read as getData().getMsg(), while the
         * response's own getMsg() reads the top-level field.
         */
        private String msg;
        private String partner;
        /**
         * Kept as a String, so comparing it needs equals rather than ==, because == on two equal
         * Strings can be false.
         */
        private String u_type;
        private String prestige;
        private String rank;
        /**
         * fa, shou, tg_fa and tg_shou are four independent Strings, and nothing here relates one
         * to another.
         */
        private String fa;
        private String shou;
        private String tg_fa;
        private String tg_shou;
        /**
         * group_id, job_no and server_no stay Strings, so a value like "007" keeps its leading
         * zeros, which parsing to an int would drop.
         */
        private String group_id;
        private String job_no;
        private String server_no;
        private String wx_online;
        /**
         * Stored as given; the class does not check its form or build it from other fields.
         */
        private String lev_img;
        /**
         * Fields named is_ren, is_aux and the is_show_ ones are plain Strings, not booleans, so a
         * check is a string comparison written with the literal first, e.g.
         * "expected".equals(getIs_ren()), which returns false rather than throwing when the field
         * is null.
         */
        private String is_ren;
        private String is_aux;
        private String new_jxs_ywy;
        private String volunteer_status;
        private String volunteer_agreement;
        private String volunteer_ctime;
        private String volunteer_intro;
        private String trust_group_is_show;
        private String user_invitation;
        /**
         * zong_money, fenhong and special_money are each set on their own, and none is derived
         * here from money or from the others, so they can disagree.
         */
        private String zong_money;
        private String fenhong;
        private String tg;
        private String special_money;
        /**
         * Stored as a String, and Integer.parseInt throws NumberFormatException on a value such as
         * "3.0", so parse it with the format the value actually has.
         */
        private String tb_num;
        private String my_change_integral;
        private String is_change_center;
        private String is_show_tg;
        private String is_show_xm;
        private String goods_kg;
        private String tq_is_show;
        private String tq_upload_photo;
        private String is_service_station_show;
        private String is_charge_tg;
        /**
         * Last of the forty fields; adding another means adding the field plus a getter and setter
         * in the same style.
         */
        private String is_join_cun;

        /**
         * Getters return the stored reference as it is, with no trimming, default or conversion,
         * so null comes back as null.
         */
        public String getMoney() {
            return money;
        }

        /**
         * Setters accept any String, including null or empty, without validation.
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getPartner() {
            return partner;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public String getU_type() {
            return u_type;
        }

        public void setU_type(String u_type) {
            this.u_type = u_type;
        }

        public String getPrestige() {
            return prestige;
        }

        public void setPrestige(String prestige) {
            this.prestige = prestige;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getFa() {
            return fa;
        }

        public void setFa(String fa) {
            this.fa = fa;
        }

        public String getShou() {
            return shou;
        }

        public void setShou(String shou) {
            this.shou = shou;
        }

        public String getTg_fa() {
            return tg_fa;
        }

        public void setTg_fa(String tg_fa) {
            this.tg_fa = tg_fa;
        }

        public String getTg_shou() {
            return tg_shou;
        }

        public void setTg_shou(String tg_shou) {
            this.tg_shou = tg_shou;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getJob_no() {
            return job_no;
        }

        public void setJob_no(String job_no) {
            this.job_no = job_no;
        }

        public String getServer_no() {
            return server_no;
        }

        public void setServer_no(String server_no) {
            this.server_no = server_no;
        }

        public String getWx_online() {
            return wx_online;
        }

        public void setWx_online(String wx_online) {
            this.wx_online = wx_online;
        }

        public String getLev_img() {
            return lev_img;
        }

        public void setLev_img(String lev_img) {
            this.lev_img = lev_img;
        }

        public String getIs_ren() {
            return is_ren;
        }

        public void setIs_ren(String is_ren) {
            this.is_ren = is_ren;
        }

        public String getIs_aux() {
            return is_aux;
        }

        public void setIs_aux(String is_aux) {
            this.is_aux = is_aux;
        }

        public String getNew_jxs_ywy() {
            return new_jxs_ywy;
        }

        public void setNew_jxs_ywy(String new_jxs_ywy) {
            this.new_jxs_ywy = new_jxs_ywy;
        }

        public String getVolunteer_status() {
            return volunteer_status;
        }

        public void setVolunteer_status(String volunteer_status) {
            this.volunteer_status = volunteer_status;
        }

        public String getVolunteer_agreement() {
            return volunteer_agreement;
        }

        public void setVolunteer_agreement(String volunteer_agreement) {
            this.volunteer_agreement = volunteer_agreement;
        }

        public String getVolunteer_ctime() {
            return volunteer_ctime;
        }

        public void setVolunteer_ctime(String volunteer_ctime) {
            this.volunteer_ctime = volunteer_ctime;
        }

        public String getVolunteer_intro() {
            return volunteer_intro;
        }

        public void setVolunteer_intro(String volunteer_intro) {
            this.volunteer_intro = volunteer_intro;
        }

        public String getTrust_group_is_show() {
            return trust_group_is_show;
        }

        public void setTrust_group_is_show(String trust_group_is_show) {
            this.trust_group_is_show = trust_group_is_show;
        }

        public String getUser_invitation() {
            return user_invitation;
        }

        public void setUser_invitation(String user_invitation) {
            this.user_invitation = user_invitation;
        }

        public String getZong_money() {
            return zong_money;
        }

        public void setZong_money(String zong_money) {
            this.zong_money = zong_money;
        }

        public String getFenhong() {
            return fenhong;
        }

        public void setFenhong(String fenhong) {
            this.fenhong = fenhong;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getSpecial_money() {
            return special_money;
        }

        public void setSpecial_money(String special_money) {
            this.special_money = special_money;
        }

        public String getTb_num() {
            return tb_num;
        }

        public void setTb_num(String tb_num) {
            this.tb_num = tb_num;
        }

        public String getMy_change_integral() {
            return my_change_integral;
        }

        public void setMy_change_integral(String my_change_integral) {
            this.my_change_integral = my_change_integral;
        }

        public String getIs_change_center() {
            return is_change_center;
        }

        public void setIs_change_center(String is_change_center) {
            this.is_change_center = is_change_center;
        }

        public String getIs_show_tg() {
            return is_show_tg;
        }

        public void setIs_show_tg(String is_show_tg) {
            this.is_show_tg = is_show_tg;
        }

        public String getIs_show_xm() {
            return is_show_xm;
        }

        public void setIs_show_xm(String is_show_xm) {
            this.is_show_xm = is_show_xm;
        }

        public String getGoods_kg() {
            return goods_kg;
        }

        public void setGoods_kg(String goods_kg) {
            this.goods_kg = goods_kg;
        }

        public String getTq_is_show() {
            return tq_is_show;
        }

        public void setTq_is_show(String tq_is_show) {
            this.tq_is_show = tq_is_show;
        }

        public String getTq_upload_photo() {
            return tq_upload_photo;
        }

        public void setTq_upload_photo(String tq_upload_photo) {
            this.tq_upload_photo = tq_upload_photo;
        }

        public String getIs_service_station_show() {
            return is_service_station_show;
        }

        public void setIs_service_station_show(String is_service_station_show) {
            this.is_service_station_show = is_service_station_show;
        }

        public String getIs_charge_tg() {
            return is_charge_tg;
        }

        public void setIs_charge_tg(String is_charge_tg) {
            this.is_charge_tg = is_charge_tg;
        }

        public String getIs_join_cun() {
            return is_join_cun;
        }

        public void setIs_join_cun(String is_join_cun) {
            this.is_join_cun = is_join_cun;
        }
    }
}
