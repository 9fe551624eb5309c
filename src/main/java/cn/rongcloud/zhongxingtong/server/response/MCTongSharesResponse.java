/*
 * Holds one reply with an int code, a String msg and a data object made of many String fields plus
 * a list of MuData rows. No value is derived or validated. Setters store what they receive and
 * getters return it unchanged, so numeric-looking values stay text and arithmetic or comparison is
 * left to callers. MCTongSharesData is an inner non-static class while MuData is static. Each data
 * object is therefore tied to an enclosing response, but rows stand on their own.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class MCTongSharesResponse {

    private int code;
    private String msg;
    /**
     * Public and also exposed through getData and setData; both routes read and write this one
     * field, which stays null until something assigns it.
     */
    public MCTongSharesData data;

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

    public MCTongSharesData getData() {
        return data;
    }

    public void setData(MCTongSharesData data) {
        this.data = data;
    }

    /**
     * Non-static, so plain Java code can only create it as response.new MCTongSharesData(), and
     * its constructor takes the enclosing instance as a hidden first argument. Anything that
     * builds objects by reflection has to cope with that extra parameter, and each instance keeps
     * a reference to the response it was made from.
     */
    public class MCTongSharesData {

        /**
         * Several String fields share one declaration. Each still has its own accessor pair
         * further down, which is the only way to reach them from outside because the fields are
         * private.
         */
        private String user_count,tg_explain,tg_trans_explain,tb_kg,tg_trans;

        private String goods_kg;
        private String stock_to_int_status, buy_back_stock_status;
        /**
         * Stays null when no list is assigned, so iteration needs a null check. setMu keeps the
         * very list passed in rather than a copy.
         */
        private List<MuData> mu;

        public String getTg_explain() {
            return tg_explain;
        }

        public void setTg_explain(String tg_explain) {
            this.tg_explain = tg_explain;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;

        /**
         * Fourteen String fields declared together, each with its own getter and setter. is_show
         * is text rather than a boolean, so callers decide which strings count as shown and must
         * also handle null.
         */
        private String zc,today,yesterday,num_name,zhi,inc_money,lock_stock_count,is_show,leiji,shangci,daishou,dafa,c_time,num;

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public String getNum_name() {
            return num_name;
        }

        public void setNum_name(String num_name) {
            this.num_name = num_name;
        }

        /**
         * These values are stored independently. No invariant ties them together; for example,
         * lock_stock plus unlock_stock is never checked against any total.
         */
        private String lock_stock,unlock_stock,stock_price,than_stock,give_stock;

        public String getReg_count() {
            return reg_count;
        }

        public void setReg_count(String reg_count) {
            this.reg_count = reg_count;
        }

        private String reg_count;

        public String getZhi() {
            return zhi;
        }

        public void setZhi(String zhi) {
            this.zhi = zhi;
        }

        public String getInc_money() {
            return inc_money;
        }

        public void setInc_money(String inc_money) {
            this.inc_money = inc_money;
        }

        public String getLock_stock_count() {
            return lock_stock_count;
        }

        public void setLock_stock_count(String lock_stock_count) {
            this.lock_stock_count = lock_stock_count;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getLeiji() {
            return leiji;
        }

        public void setLeiji(String leiji) {
            this.leiji = leiji;
        }

        public String getShangci() {
            return shangci;
        }

        public void setShangci(String shangci) {
            this.shangci = shangci;
        }

        public String getDaishou() {
            return daishou;
        }

        public void setDaishou(String daishou) {
            this.daishou = daishou;
        }

        public String getDafa() {
            return dafa;
        }

        public void setDafa(String dafa) {
            this.dafa = dafa;
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }



        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(String lock_stock) {
            this.lock_stock = lock_stock;
        }

        public String getUnlock_stock() {
            return unlock_stock;
        }

        public void setUnlock_stock(String unlock_stock) {
            this.unlock_stock = unlock_stock;
        }

        public String getStock_price() {
            return stock_price;
        }

        public void setStock_price(String stock_price) {
            this.stock_price = stock_price;
        }

        public String getThan_stock() {
            return than_stock;
        }

        public void setThan_stock(String than_stock) {
            this.than_stock = than_stock;
        }

        public String getGive_stock() {
            return give_stock;
        }

        public void setGive_stock(String give_stock) {
            this.give_stock = give_stock;
        }

        public String getStock_to_int_status() {
            return stock_to_int_status;
        }

        public void setStock_to_int_status(String stock_to_int_status) {
            this.stock_to_int_status = stock_to_int_status;
        }

        public String getBuy_back_stock_status() {
            return buy_back_stock_status;
        }

        public void setBuy_back_stock_status(String buy_back_stock_status) {
            this.buy_back_stock_status = buy_back_stock_status;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes rows changes this
         * object's data as well.
         */
        public List<MuData> getMu() {
            return mu;
        }

        public void setMu(List<MuData> mu) {
            this.mu = mu;
        }

        public String getGoods_kg() {
            return goods_kg;
        }

        public void setGoods_kg(String goods_kg) {
            this.goods_kg = goods_kg;
        }



        public String getTg_trans() {
            return tg_trans;
        }

        public void setTg_trans(String tg_trans) {
            this.tg_trans = tg_trans;
        }

        public String getTg_trans_explain() {
            return tg_trans_explain;
        }

        public void setTg_trans_explain(String tg_trans_explain) {
            this.tg_trans_explain = tg_trans_explain;
        }


        public String getTb_kg() {
            return tb_kg;
        }

        public void setTb_kg(String tb_kg) {
            this.tb_kg = tb_kg;
        }

    }

    /**
     * Static, so rows can be created without a response. Nine private String fields, each read and
     * written only through its own accessor pair.
     */
    public static class MuData {

        private String a_user;
        private String num;
        private String zong;
        private String give_stock;
        private String bi;
        /**
         * give_stock and than_stock share names with fields on MCTongSharesData but are separate
         * per-row values; nothing copies or sums them between the two levels.
         */
        private String than_stock;
        private String target_user;
        private String have_user;
        private String user_bi;

        public String getA_user() {
            return a_user;
        }

        public void setA_user(String a_user) {
            this.a_user = a_user;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }

        public String getGive_stock() {
            return give_stock;
        }

        public void setGive_stock(String give_stock) {
            this.give_stock = give_stock;
        }

        public String getBi() {
            return bi;
        }

        public void setBi(String bi) {
            this.bi = bi;
        }

        public String getThan_stock() {
            return than_stock;
        }

        public void setThan_stock(String than_stock) {
            this.than_stock = than_stock;
        }

        public String getTarget_user() {
            return target_user;
        }

        public void setTarget_user(String target_user) {
            this.target_user = target_user;
        }

        public String getHave_user() {
            return have_user;
        }

        public void setHave_user(String have_user) {
            this.have_user = have_user;
        }

        public String getUser_bi() {
            return user_bi;
        }

        public void setUser_bi(String user_bi) {
            this.user_bi = user_bi;
        }
    }
}
