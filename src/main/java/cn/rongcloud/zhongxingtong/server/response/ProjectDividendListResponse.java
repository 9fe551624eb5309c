/*
 * Models a reply with an integer status code, a message and a data object that holds three text
 * values and a list of entries with five text fields each. Setters store values unchecked and
 * getters return them as stored, so an unset object, list or string reads back as null and an
 * unset code as 0.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectDividendListResponse {

    /**
     * Primitive int, so a code that was never set reads 0 and can't be told apart from an explicit
     * 0.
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

    public static class InfoBean {

        private String id;
        private String is_type;
        private String title;
        private String number;
        /**
         * Every entry field is a string, whatever its name suggests, so comparing or counting
         * needs an explicit parse, which throws NumberFormatException on non-numeric text.
         */
        private String is_int_change;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_type() {
            return is_type;
        }

        public void setIs_type(String is_type) {
            this.is_type = is_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getIs_int_change() {
            return is_int_change;
        }

        public void setIs_int_change(String is_int_change) {
            this.is_int_change = is_int_change;
        }
    }

    public static class DataBean {

        /**
         * A string rather than a boolean, so tests on it compare text with equals.
         */
        private String is_auth;
        private String money;
        /**
         * The getter returns this same list reference, so sorting or trimming it through the
         * getter changes the bean's contents.
         */
        private List<InfoBean> list;
        /**
         * Kept separate from money and stored as text, so any arithmetic between the two needs
         * both parsed first.
         */
        private String tx_money;

        public String getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(String is_auth) {
            this.is_auth = is_auth;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public String getTx_money() {
            return tx_money;
        }

        public void setTx_money(String tx_money) {
            this.tx_money = tx_money;
        }
    }
}
