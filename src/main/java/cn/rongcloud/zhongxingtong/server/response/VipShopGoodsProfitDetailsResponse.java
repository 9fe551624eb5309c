/*
 * Carries a status code, a message and one nested InfoBean of fourteen String values, read through
 * getData().getInfo() and plain accessors with no conversion or checks. The InfoBean fields follow
 * a grid: the suffixes jin, zuo, yue and syue each appear with the prefixes order_, yg_ and js_,
 * while lj_price and ktx_price stand alone. Because all are text, any totals across the grid must
 * be parsed by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class VipShopGoodsProfitDetailsResponse {

    private int code;
    private String msg;
    /**
     * Public and mirrored by getData and setData; both routes hold the same reference, which is
     * null until assigned.
     */
    public DataBean data;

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

    /**
     * The inner record type here is InfoBean, not InfoData as in the other responses, so code that
     * handles several responses cannot use one type name for the info record.
     */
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
         * Declared first while its yg_ and js_ partners are declared last; declaration order has
         * no effect on the accessors or on lookup by field name.
         */
        private String order_syue;
        /**
         * Money values are text; adding them with BigDecimal, e.g. new BigDecimal("1.10").add(new
         * BigDecimal("0.20")) giving 1.30, keeps the exact decimal value, which double addition of
         * 1.1 and 0.2 does not.
         */
        private String lj_price;
        private String ktx_price;
        private String order_jin;
        private String yg_jin;
        private String js_jin;
        private String order_zuo;
        private String yg_zuo;
        private String js_zuo;
        private String order_yue;
        private String yg_yue;
        private String js_yue;
        private String yg_syue;
        private String js_syue;

        public String getOrder_syue() {
            return order_syue;
        }

        public void setOrder_syue(String order_syue) {
            this.order_syue = order_syue;
        }

        public String getLj_price() {
            return lj_price;
        }

        public void setLj_price(String lj_price) {
            this.lj_price = lj_price;
        }

        public String getKtx_price() {
            return ktx_price;
        }

        public void setKtx_price(String ktx_price) {
            this.ktx_price = ktx_price;
        }

        public String getOrder_jin() {
            return order_jin;
        }

        public void setOrder_jin(String order_jin) {
            this.order_jin = order_jin;
        }

        public String getYg_jin() {
            return yg_jin;
        }

        public void setYg_jin(String yg_jin) {
            this.yg_jin = yg_jin;
        }

        public String getJs_jin() {
            return js_jin;
        }

        public void setJs_jin(String js_jin) {
            this.js_jin = js_jin;
        }

        public String getOrder_zuo() {
            return order_zuo;
        }

        public void setOrder_zuo(String order_zuo) {
            this.order_zuo = order_zuo;
        }

        public String getYg_zuo() {
            return yg_zuo;
        }

        public void setYg_zuo(String yg_zuo) {
            this.yg_zuo = yg_zuo;
        }

        public String getJs_zuo() {
            return js_zuo;
        }

        public void setJs_zuo(String js_zuo) {
            this.js_zuo = js_zuo;
        }

        public String getOrder_yue() {
            return order_yue;
        }

        public void setOrder_yue(String order_yue) {
            this.order_yue = order_yue;
        }

        public String getYg_yue() {
            return yg_yue;
        }

        public void setYg_yue(String yg_yue) {
            this.yg_yue = yg_yue;
        }

        public String getJs_yue() {
            return js_yue;
        }

        public void setJs_yue(String js_yue) {
            this.js_yue = js_yue;
        }

        public String getYg_syue() {
            return yg_syue;
        }

        public void setYg_syue(String yg_syue) {
            this.yg_syue = yg_syue;
        }

        public String getJs_syue() {
            return js_syue;
        }

        public void setJs_syue(String js_syue) {
            this.js_syue = js_syue;
        }
    }
}
