/*
 * Holds a status code, a message and one flat DataBean of seven String values, including the
 * mini_tx_cash and max_tx_cash pair and two ratio fields, all passed through accessors unchanged.
 * The bound and ratio values must be parsed by callers before any arithmetic.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgBuyXianJinResponse {

    private int code;
    private String msg;
    /**
     * Null until assigned through the public field or setData; getData().getTg_num() throws
     * NullPointerException on a reply whose data was never set.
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

    public static class DataBean {

        /**
         * Nothing here keeps mini_tx_cash at or below max_tx_cash; check both after parsing, since
         * text order puts "100" before "50".
         */
        private String mini_tx_cash;
        private String max_tx_cash;
        private String change_bean;
        /**
         * Ratios are text; Integer.parseInt("0.5") throws NumberFormatException, so a fractional
         * ratio needs Double.parseDouble or BigDecimal.
         */
        private String no_change_bean_ratio;
        private String change_bean_ratio;
        private String tg_num;
        private String tx_cash_intro;

        public String getMini_tx_cash() {
            return mini_tx_cash;
        }

        public void setMini_tx_cash(String mini_tx_cash) {
            this.mini_tx_cash = mini_tx_cash;
        }

        public String getMax_tx_cash() {
            return max_tx_cash;
        }

        public void setMax_tx_cash(String max_tx_cash) {
            this.max_tx_cash = max_tx_cash;
        }

        public String getChange_bean() {
            return change_bean;
        }

        public void setChange_bean(String change_bean) {
            this.change_bean = change_bean;
        }

        public String getNo_change_bean_ratio() {
            return no_change_bean_ratio;
        }

        public void setNo_change_bean_ratio(String no_change_bean_ratio) {
            this.no_change_bean_ratio = no_change_bean_ratio;
        }

        public String getChange_bean_ratio() {
            return change_bean_ratio;
        }

        public void setChange_bean_ratio(String change_bean_ratio) {
            this.change_bean_ratio = change_bean_ratio;
        }

        public String getTg_num() {
            return tg_num;
        }

        public void setTg_num(String tg_num) {
            this.tg_num = tg_num;
        }

        public String getTx_cash_intro() {
            return tx_cash_intro;
        }

        public void setTx_cash_intro(String tx_cash_intro) {
            this.tx_cash_intro = tx_cash_intro;
        }
    }
}
