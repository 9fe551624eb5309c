/*
 * Holds a code, a message and a DataBean with one InfoBean carrying fenhong and lock_stock as
 * Strings. A reader calls getData().getInfo() and then either getter, checking for null at each
 * step because unset parts stay null.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The user's dividend and locked shares, shown before activating the stock.
 */
public class MCActStockResponse {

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

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    public static class InfoBean {

        /**
         * Both fields are text as received. Turning them into amounts, and handling empty or
         * non-numeric text, is the caller's work.
         */
        private String fenhong;
        private String lock_stock;

        public String getFenhong() {
            return fenhong;
        }

        public void setFenhong(String fenhong) {
            this.fenhong = fenhong;
        }

        public String getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(String lock_stock) {
            this.lock_stock = lock_stock;
        }
    }
}
