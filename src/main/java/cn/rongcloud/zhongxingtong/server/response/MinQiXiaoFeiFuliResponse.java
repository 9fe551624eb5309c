/*
 * Holds one reply: msg, an int code and a data object whose info record carries many String fields
 * plus a list of ListData rows under int1. All three nested types are static and only store
 * values; no member computes or validates anything. Unlike the sell-detail response, DataBean.info
 * is private, so it is reached only through getInfo and setInfo.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class MinQiXiaoFeiFuliResponse {


    private String msg;
    private int code;
    /**
     * Public and also behind getData and setData, so both routes share one reference, which is
     * null until set.
     */
    public DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper that only carries the info record; reading through it needs a null check at both the
     * data and the info level.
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

    public static class InfoData {

        private String move_intro;
        /**
         * The field name starts with a capital B, while its accessors getBonus_money and
         * setBonus_money expose the bean property bonus_money. Anything that maps by field name
         * therefore sees a different key than anything that maps through accessors; Bonus_integral
         * follows the same pattern.
         */
        private String Bonus_money;

        public String getTb_bfb() {
            return tb_bfb;
        }

        public void setTb_bfb(String tb_bfb) {
            this.tb_bfb = tb_bfb;
        }

        public String getTb_sm() {
            return tb_sm;
        }

        public void setTb_sm(String tb_sm) {
            this.tb_sm = tb_sm;
        }

        private String tb_bfb;
        private String tb_sm;

        public List<ListData> getInt1() {
            return int1;
        }

        public void setInt1(List<ListData> int1) {
            this.int1 = int1;
        }

        public String getInt_profit() {
            return int_profit;
        }

        public void setInt_profit(String int_profit) {
            this.int_profit = int_profit;
        }

        public String getPro_bonus_int() {
            return pro_bonus_int;
        }

        public void setPro_bonus_int(String pro_bonus_int) {
            this.pro_bonus_int = pro_bonus_int;
        }

        public String getMove_intro() {
            return move_intro;
        }

        public void setMove_intro(String move_intro) {
            this.move_intro = move_intro;
        }

        public String getBfb() {
            return bfb;
        }

        public void setBfb(String bfb) {
            this.bfb = bfb;
        }

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }

        private String bfb;
        private String sm;
        /**
         * The list is kept by reference, so changes made through the list passed to setInt1 also
         * appear through getInt1. It stays null when no list is assigned.
         */
        private List<ListData> int1;
        private String int_profit;
        private String pro_bonus_int;
        public String getBonus_money() {
            return Bonus_money;
        }

        /**
         * Assigns without this because Java names are case-sensitive, so the parameter bonus_money
         * and the field Bonus_money cannot shadow each other.
         */
        public void setBonus_money(String bonus_money) {
            Bonus_money = bonus_money;
        }

        public String getBonus_integral() {
            return Bonus_integral;
        }

        public void setBonus_integral(String bonus_integral) {
            Bonus_integral = bonus_integral;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        private String Bonus_integral;

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getPro_number() {
            return pro_number;
        }

        public void setPro_number(String pro_number) {
            this.pro_number = pro_number;
        }

        private String shop_name;

        private String pro_name;

        private String pro_number;

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        private String project_id;

        public String getCan_count() {
            return can_count;
        }

        public void setCan_count(String can_count) {
            this.can_count = can_count;
        }

        public String getManor_coin() {
            return manor_coin;
        }

        public void setManor_coin(String manor_coin) {
            this.manor_coin = manor_coin;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public String getMove_xian() {
            return move_xian;
        }

        public void setMove_xian(String move_xian) {
            this.move_xian = move_xian;
        }

        /**
         * can_count, manor_coin, send_type and move_xian are plain text with no range or format
         * check, so an empty or non-numeric value passes through unchanged.
         */
        private String can_count;

        private String manor_coin;

        private String send_type;

        private String move_xian;
    }

    /**
     * Static row type for the int1 list. Its four String fields, including total_int declared
     * between accessors, each have a matching getter and setter and nothing else.
     */
    public static class ListData {

        private String intro;
        private String jin;
        private String send_int;



        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTotal_int() {
            return total_int;
        }

        public void setTotal_int(String total_int) {
            this.total_int = total_int;
        }

        public String getSend_int() {
            return send_int;
        }

        public void setSend_int(String send_int) {
            this.send_int = send_int;
        }

        private String total_int;

        public String getJin() {
            return jin;
        }

        public void setJin(String jin) {
            this.jin = jin;
        }
    }
}
