/*
 * Holds a reply whose data is one DataBean with seven strings: need_pay, type, code, create_time,
 * pay_time, log_id and return_trade_no. getData() returns that single record directly, with no
 * list and no conversion of values.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class BillDetailsResponse {

    /**
     * The reply-level int code, 0 when unset and unrelated to DataBean's String code.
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
         * need_pay is text, so amount math needs parsing. For example, new BigDecimal("19.90")
         * keeps the two decimals exact, where a double would not.
         */
        private String need_pay;
        private String type;
        /**
         * A String that shares only its name with the outer int code. getData().getCode() returns
         * this text.
         */
        private String code;
        private String create_time;
        /**
         * pay_time is separate from create_time and is null until setPay_time runs. Nothing here
         * orders the two.
         */
        private String pay_time;
        private String log_id;
        private String return_trade_no;

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getReturn_trade_no() {
            return return_trade_no;
        }

        public void setReturn_trade_no(String return_trade_no) {
            this.return_trade_no = return_trade_no;
        }
    }
}
