package cn.rongcloud.zhongxingtong.server.response;

/**
 * The reply is code, msg and data.info. Property names follow the reply's keys, so underscored
 * accessors keep their names.
 */
public class ActStockResponse {

    /**
     * 0 when the reply has no code.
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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Kept as text, null when the key is missing. Callers parse them before any
             * arithmetic.
             */
            private String price;
            private String lock_stock;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getLock_stock() {
                return lock_stock;
            }

            public void setLock_stock(String lock_stock) {
                this.lock_stock = lock_stock;
            }
        }
    }
}
