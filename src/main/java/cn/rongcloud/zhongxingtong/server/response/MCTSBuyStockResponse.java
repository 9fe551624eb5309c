/*
 * Holds one MCTSBuyStockData under data with num, price and money, all Strings, beside the status
 * code and message.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The share purchase to pay for.
 */
public class MCTSBuyStockResponse {

    private int code;
    private String msg;
    private MCTSBuyStockData data;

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

    public MCTSBuyStockData getData() {
        return data;
    }

    public void setData(MCTSBuyStockData data) {
        this.data = data;
    }

    public static class MCTSBuyStockData {

        /**
         * Each of the three is set on its own, and nothing here computes money from num and price,
         * so a caller that needs num times price, e.g. "10" and "2.5" giving 25, parses and
         * multiplies them itself.
         */
        private String num;
        private String price;
        private String money;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
