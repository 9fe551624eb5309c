/*
 * Holds a reply whose data is a single DataBean with three strings: money, lock_stock and
 * integral. There is no list, so getData() gives the one record directly.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class AssignmentDataResponse {

    /**
     * Reads 0 until set, as a primitive int.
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
         * All three values are text, so arithmetic on them needs parsing. Each is null until its
         * setter runs.
         */
        private String money;
        private String lock_stock;
        private String integral;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLock_stock() {
            return lock_stock;
        }

        public void setLock_stock(String lock_stock) {
            this.lock_stock = lock_stock;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
