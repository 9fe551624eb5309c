/*
 * Holds one reply with a company's income figures: a status code, a message and a data part made
 * of one InfoData summary and a list of InfoBean entries. Every amount is a String, so no
 * arithmetic or formatting happens here. Setters assign directly and getters return the stored
 * reference, so unset parts read as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A company's distributor income: totals and entries.
 */
public class MinQiDistributorFuliShouYiListResponse {

    /**
     * Defaults to 0 before setCode runs; the class attaches no meaning to any value.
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
         * info and list are independent; either can be null while the other is set, so check each
         * before use.
         */
        private InfoData info;
        private List<InfoBean> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        private String explain;
        private String shop_name;
        /**
         * integral, money, zong_money and yg_money are separate strings. The class never checks
         * that they add up, and none is worked out from the others here.
         */
        private String integral;
        private String money;
        private String zong_money;
        private String yg_money;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getZong_money() {
            return zong_money;
        }

        public void setZong_money(String zong_money) {
            this.zong_money = zong_money;
        }

        public String getYg_money() {
            return yg_money;
        }

        public void setYg_money(String yg_money) {
            this.yg_money = yg_money;
        }
    }

    /**
     * One entry of the list. money and balance are both text, so to sum entries parse each one:
     * "1.50" and "2.25" give 3.75, whereas joining the strings gives "1.502.25".
     */
    public static class InfoBean {

        private String intro;
        private String money;
        private String shop_name;
        /**
         * Stored as received with no parsing, so its format is whatever was set.
         */
        private String create_time;
        private String balance;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
