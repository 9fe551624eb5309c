/*
 * Holds a status code, a message and one flat record of seven String figures, all set and read
 * through accessors without conversion. Only the inner DataBean is Serializable, so that record
 * can be written with Java object serialization on its own, while the outer response cannot.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;

public class TerritoryMyTopResponse {

    private int code;
    private String msg;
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
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or renaming a field changes it, and earlier serialized copies then fail to read
     * with InvalidClassException. Being static, it carries no hidden reference to an outer
     * instance.
     */
    public static class DataBean implements Serializable {

        private String sell_num;
        private String have_num;
        private String integral;
        /**
         * Profit figures are text; summing them with BigDecimal, e.g. new
         * BigDecimal("0.1").add(new BigDecimal("0.2")) giving 0.3, avoids the 0.30000000000000004
         * that double addition produces.
         */
        private String territory_profit;
        private String trade_profit;
        private String run_profit;
        private String count_profit;

        public String getSell_num() {
            return sell_num;
        }

        public void setSell_num(String sell_num) {
            this.sell_num = sell_num;
        }

        public String getHave_num() {
            return have_num;
        }

        public void setHave_num(String have_num) {
            this.have_num = have_num;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTerritory_profit() {
            return territory_profit;
        }

        public void setTerritory_profit(String territory_profit) {
            this.territory_profit = territory_profit;
        }

        public String getTrade_profit() {
            return trade_profit;
        }

        public void setTrade_profit(String trade_profit) {
            this.trade_profit = trade_profit;
        }

        public String getRun_profit() {
            return run_profit;
        }

        public void setRun_profit(String run_profit) {
            this.run_profit = run_profit;
        }

        public String getCount_profit() {
            return count_profit;
        }

        public void setCount_profit(String count_profit) {
            this.count_profit = count_profit;
        }
    }
}
