/*
 * Holds a profit reply: data carries one InfoBean of totals in info and a list of ListData entries
 * in list, and the two are filled by separate setters. All amounts and times are Strings, so
 * nothing here adds the entries up or checks them against zong.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The user's profit totals and a page of profit entries.
 */
public class MyProfitResponse {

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

        private InfoBean info;
        /**
         * info and list are independent, and either may be null while the other is set.
         */
        private List<ListData> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }
    }

    public static class InfoBean {

        /**
         * zong, hhr_sy, tg_sy, ffz_sy and fenhong are five separate Strings. The class does not
         * compute zong from the others, so any sum relation holds only as received.
         */
        private String zong;
        private String hhr_sy;
        private String tg_sy;
        private String ffz_sy;
        private String fenhong;

        public String getZong() {
            return zong;
        }

        public void setZong(String zong) {
            this.zong = zong;
        }

        public String getHhr_sy() {
            return hhr_sy;
        }

        public void setHhr_sy(String hhr_sy) {
            this.hhr_sy = hhr_sy;
        }

        public String getTg_sy() {
            return tg_sy;
        }

        public void setTg_sy(String tg_sy) {
            this.tg_sy = tg_sy;
        }

        public String getFfz_sy() {
            return ffz_sy;
        }

        public void setFfz_sy(String ffz_sy) {
            this.ffz_sy = ffz_sy;
        }

        public String getFenhong() {
            return fenhong;
        }

        public void setFenhong(String fenhong) {
            this.fenhong = fenhong;
        }
    }

    /**
     * One entry of the list. balance, money and ctime are Strings, so sorting by ctime compares
     * text unless the caller parses it.
     */
    public static class ListData {

        private String balance;
        /**
         * type is a String, so telling entry kinds apart means comparing text, and a null type
         * matches no value.
         */
        private String type;
        private String title;
        private String ctime;
        /**
         * money and balance are independent; setting money does not change balance.
         */
        private String money;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
}
