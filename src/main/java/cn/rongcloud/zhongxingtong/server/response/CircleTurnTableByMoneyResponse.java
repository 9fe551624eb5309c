/*
 * Holds one reply as three mutable layers: an int code and String msg at the top, a DataBean with
 * the wheel's figures, and a list of PrizeBean entries that carry only a name. Every method only
 * reads or writes one field, so code starts at 0 and every other field at null until its setter
 * runs, and getData returns null until setData is called.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The paid lucky wheel: the price of one draw, the balance, the prizes, and after a draw the prize won.
 */
public class CircleTurnTableByMoneyResponse {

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
         * price and balance are Strings, so a caller comparing them must parse them first: as text
         * "10".compareTo("9") is negative, though 10 is larger.
         */
        private String price;
        private String balance;
        private String prize_name;
        private List<PrizeBean> list;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getPrize_name() {
            return prize_name;
        }

        public void setPrize_name(String prize_name) {
            this.prize_name = prize_name;
        }

        public List<PrizeBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getList.
         */
        public void setList(List<PrizeBean> list) {
            this.list = list;
        }
    }

    public static class PrizeBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
