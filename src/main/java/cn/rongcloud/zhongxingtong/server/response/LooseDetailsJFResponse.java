/*
 * Holds a reply whose DataBean is one flat entry of log_id, integral, create_time, balance and
 * intro, all Strings, with no list. The values are not parsed, so the caller must turn integral
 * and balance into numbers before sums or comparisons.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * One points-account entry in detail.
 */
public class LooseDetailsJFResponse {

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

        private String log_id;
        /**
         * Text, so values such as "10" and "10.00" are unequal as Strings though equal as numbers.
         */
        private String integral;
        /**
         * Stored as text in whatever form it arrives. No time type is used, so ordering or
         * formatting needs parsing first.
         */
        private String create_time;
        private String balance;
        private String intro;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
