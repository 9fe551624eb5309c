/*
 * Holds a reply code and msg plus one MCTongSharesPayData with three text values named lock_stock,
 * price and money. Unlike the other replies here, the nested data class has its own name rather
 * than DataBean.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The locked-share purchase to pay for.
 */
public class MCTongSharesPayResponse {

    private int code;
    private String msg;
    private MCTongSharesPayData data;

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

    public MCTongSharesPayData getData() {
        return data;
    }

    public void setData(MCTongSharesPayData data) {
        this.data = data;
    }

    public static class MCTongSharesPayData {

        /**
         * All three values are Strings, and nothing here checks that money agrees with lock_stock
         * and price. Any such check has to parse them first and must handle null or non-numeric
         * text.
         */
        private String lock_stock;
        private String price;
        private String money;

        public String getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(String lock_stock) {
            this.lock_stock = lock_stock;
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
