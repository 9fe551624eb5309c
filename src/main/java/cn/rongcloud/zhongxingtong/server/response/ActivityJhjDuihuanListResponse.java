/*
 * Models a list reply whose entries record a change with its amount, status, shop and payee
 * details, all held as text. Only the entry class InfoData implements Serializable, so a single
 * entry can be passed where a Serializable is required, while the outer response and DataBean
 * cannot. Accessors store and return values unchanged, and unset fields read as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class ActivityJhjDuihuanListResponse {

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

    /**
     * Serialization works because every field is a String; adding a field of a non-serializable
     * type would make writing an entry throw NotSerializableException.
     */
    public static class InfoData implements Serializable {

        private String change_id;
        private String create_time;
        private String money;
        private String shop_name;
        private String quota;
        /**
         * status and reason arrive as separate text; this class does not link a reason to any
         * status value.
         */
        private String status;
        private String reason;
        /**
         * This code is an entry-level String, distinct from the outer response's int code. getCode
         * on an entry returns the String, so mixing the two in one expression needs an explicit
         * conversion.
         */
        private String code;
        /**
         * Bank fields and alipay fields sit side by side, and nothing here requires either group
         * to be filled, so check for null before showing them.
         */
        private String bank_name;
        private String bank_num;
        private String bank_realname;
        private String re_user_name;
        private String alipay_account;
        private String alipay_real_name;
        /**
         * bili is text like money and quota, so the caller must parse these before any arithmetic.
         */
        private String bili;

        public String getChange_id() {
            return change_id;
        }

        public void setChange_id(String change_id) {
            this.change_id = change_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_num() {
            return bank_num;
        }

        public void setBank_num(String bank_num) {
            this.bank_num = bank_num;
        }

        public String getBank_realname() {
            return bank_realname;
        }

        public void setBank_realname(String bank_realname) {
            this.bank_realname = bank_realname;
        }

        public String getRe_user_name() {
            return re_user_name;
        }

        public void setRe_user_name(String re_user_name) {
            this.re_user_name = re_user_name;
        }

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getAlipay_real_name() {
            return alipay_real_name;
        }

        public void setAlipay_real_name(String alipay_real_name) {
            this.alipay_real_name = alipay_real_name;
        }

        public String getBili() {
            return bili;
        }

        public void setBili(String bili) {
            this.bili = bili;
        }
    }

    public static class DataBean {

        private List<InfoData> list;

        /**
         * Returns the stored list itself. DataBean is not Serializable, so pass entries rather
         * than this holder where serialization is needed.
         */
        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
