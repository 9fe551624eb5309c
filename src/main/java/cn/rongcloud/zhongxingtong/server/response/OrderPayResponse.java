/*
 * Wraps a reply of code and msg plus a DataBean that holds a log_id and an OrderInfoBean whose
 * only field is sign. Reaching the sign takes getData().getOrder_info().getSign(), and any link in
 * that chain is null if its setter was never called.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class OrderPayResponse {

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
        private OrderInfoBean order_info;

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public static class OrderInfoBean {

            /**
             * Stored and returned unchanged; this class does not build, check or decode it.
             */
            private String sign;

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
