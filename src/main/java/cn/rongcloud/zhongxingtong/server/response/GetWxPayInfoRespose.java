/*
 * Holds a payment reply of code, msg and data, where data carries a log_id and an order_info whose
 * sign is an object of six strings. The path is getData().getOrder_info().getSign(), and each
 * getter returns null if its part was absent. GetAlipayInfoRespose uses the same order_info.sign
 * path for a single String, so the two classes are not interchangeable.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class GetWxPayInfoRespose {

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
         * log_id is a String here as in GetAlipayInfoRespose; the two DataBean classes declare
         * their fields in opposite order, which does not affect the getters.
         */
        private String log_id;
        private Order_infoBean order_info;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public Order_infoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(Order_infoBean order_info) {
            this.order_info = order_info;
        }

        /**
         * Its only content is the nested sign object; an order_info without it leaves sign null.
         */
        public static class Order_infoBean {

            private SignBean sign;

            public SignBean getSign() {
                return sign;
            }

            public void setSign(SignBean sign) {
                this.sign = sign;
            }

            /**
             * All six values, including timestamp, are Strings, so each keeps the exact text
             * received; converting timestamp to a number is left to the caller.
             */
            public static class SignBean {

                private String appid;
                private String partnerid;
                private String prepayid;
                private String noncestr;
                private String timestamp;
                /**
                 * A String named sign inside an object also named sign, so the full path ends in
                 * getSign().getSign().
                 */
                private String sign;

                public String getAppid() {
                    return appid;
                }

                public void setAppid(String appid) {
                    this.appid = appid;
                }

                public String getPartnerid() {
                    return partnerid;
                }

                public void setPartnerid(String partnerid) {
                    this.partnerid = partnerid;
                }

                public String getPrepayid() {
                    return prepayid;
                }

                public void setPrepayid(String prepayid) {
                    this.prepayid = prepayid;
                }

                public String getNoncestr() {
                    return noncestr;
                }

                public void setNoncestr(String noncestr) {
                    this.noncestr = noncestr;
                }

                public String getTimestamp() {
                    return timestamp;
                }

                public void setTimestamp(String timestamp) {
                    this.timestamp = timestamp;
                }

                public String getSign() {
                    return sign;
                }

                public void setSign(String sign) {
                    this.sign = sign;
                }
            }
        }
    }
}
