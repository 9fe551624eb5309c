/*
 * Describes a reply whose DataBean holds one InfoBean with ten String fields: express name and
 * number, a mobile, order_id, create_time, prize_name, xm, tel, address and details. Reading a
 * value takes two steps, getData then getInfo, and either level stays null when it was never set.
 * Each class has only the implicit no-argument constructor.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopOrderCttWuliuResponse {

    /**
     * Primitive int, so an unset code reads 0 and cannot signal absence the way the null msg can.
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

        /**
         * Static nested inside DataBean, so it is named
         * ShopOrderCttWuliuResponse.DataBean.InfoBean and can be created without an outer
         * instance.
         */
        public static class InfoBean {

            /**
             * express_name and express_number are independent; one can be set while the other
             * stays null.
             */
            private String express_name;
            /**
             * mobile and tel are separate fields with no link between them; setting one leaves the
             * other unchanged.
             */
            private String mobile;
            private String express_number;
            private String order_id;
            /**
             * create_time is kept as raw text; no parsing or format check happens here, so any
             * date handling belongs to the caller.
             */
            private String create_time;
            private String prize_name;
            private String xm;
            private String tel;
            private String address;
            private String details;

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getExpress_number() {
                return express_number;
            }

            public void setExpress_number(String express_number) {
                this.express_number = express_number;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public void setPrize_name(String prize_name) {
                this.prize_name = prize_name;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }
        }
    }
}
