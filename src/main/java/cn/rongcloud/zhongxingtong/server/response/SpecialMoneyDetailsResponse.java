/*
 * Carries one detail record: a code, a message and a DataBean with four strings for special_money,
 * dif, explain and is_show. No field is parsed or cross-checked, and any field whose setter was
 * not called reads back as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class SpecialMoneyDetailsResponse {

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
         * Amount kept as text; parse it before any comparison, since as strings "9.00" sorts after
         * "10.00".
         */
        private String special_money;
        private String dif;
        private String explain;
        /**
         * Flag held as a free string with no allowed set defined here, so readers must compare the
         * text itself.
         */
        private String is_show;

        public String getSpecial_money() {
            return special_money;
        }

        public void setSpecial_money(String special_money) {
            this.special_money = special_money;
        }

        public String getDif() {
            return dif;
        }

        public void setDif(String dif) {
            this.dif = dif;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }
    }
}
