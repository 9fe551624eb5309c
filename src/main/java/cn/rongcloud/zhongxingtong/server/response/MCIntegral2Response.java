/*
 * Holds a code, a message and a flat DataBean of three Strings, integral, is_ren and status, with
 * no nested level. None is parsed, so is_ren and status must be compared as text and integral
 * turned into a number by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * The user's points and their state.
 */
public class MCIntegral2Response {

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

        private String integral;
        /**
         * Kept as the raw String. This class sets no allowed values and does not turn it into a
         * boolean.
         */
        private String is_ren;
        private String status;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getIs_ren() {
            return is_ren;
        }

        public void setIs_ren(String is_ren) {
            this.is_ren = is_ren;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
