/*
 * Holds a code, a msg and one DataBean of three String amounts, exposed through plain getters and
 * setters that compute nothing.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgBuyXianJinSubmitShowResponse {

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
         * change_bean_num, tg_num and money are stored as text, not numbers, so no rounding or
         * range check happens here. A value such as "10.50" keeps its trailing zero exactly as
         * set, and callers parse it themselves.
         */
        private String change_bean_num;
        private String tg_num;
        private String money;

        public String getChange_bean_num() {
            return change_bean_num;
        }

        public void setChange_bean_num(String change_bean_num) {
            this.change_bean_num = change_bean_num;
        }

        public String getTg_num() {
            return tg_num;
        }

        public void setTg_num(String tg_num) {
            this.tg_num = tg_num;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
