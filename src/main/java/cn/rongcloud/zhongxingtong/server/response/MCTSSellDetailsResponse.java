/*
 * Holds one sell-detail reply as plain mutable state: an int code and a String msg at the top,
 * then a data object whose single info record carries every detail as a String. Nothing is
 * computed or checked. Each setter stores its argument as given and each getter returns it, so
 * callers reach values through response.data.info or the matching getters and must parse counts,
 * prices and times themselves. Both nested types are static, so they can be created without an
 * enclosing response. A code that is never set reads as 0, and any reference that is never set
 * reads as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class MCTSSellDetailsResponse {

    private int code;
    private String msg;
    /**
     * Public as well as reachable through getData and setData, so a direct field write and setData
     * replace the same reference; nothing prevents null here, so a chained read such as data.info
     * needs a null check on data first.
     */
    public MCTSSellData data;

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

    public MCTSSellData getData() {
        return data;
    }

    public void setData(MCTSSellData data) {
        this.data = data;
    }

    /**
     * Wrapper that only carries the info record; a data object created without info leaves it
     * null, and getInfo then returns null.
     */
    public static class MCTSSellData {

        public InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }

    /**
     * Flat record for one sell entry. Its fields are declared in scattered order between
     * accessors, but each getter and setter reads and writes only the field of the same name, so
     * declaration order has no effect on behaviour.
     */
    public static class InfoData {

        /**
         * Both ids are kept as text, so comparing them needs equals rather than ==, and no numeric
         * normalisation happens: "12" and "012" are unequal.
         */
        private String user_id,sell_user_id;

        public String getSell_user_id() {
            return sell_user_id;
        }

        public void setSell_user_id(String sell_user_id) {
            this.sell_user_id = sell_user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
        public String getStatus_into() {
            return status_into;
        }

        public void setStatus_into(String status_into) {
            this.status_into = status_into;
        }

        private String buy_log_id;

        private String ctime;

        private String status;

        private String buy_nickname;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        private String remarks;

        public String getOperation_expired_time() {
            return operation_expired_time;
        }

        public void setOperation_expired_time(String operation_expired_time) {
            this.operation_expired_time = operation_expired_time;
        }

        private String buy_face;

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        private String end_time;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        /**
         * pay_time, like ctime, end_time, operation_expired_time and pay_lock_time, is stored
         * exactly as received; no parsing happens in this class, so any time arithmetic must first
         * convert the text and decide how to treat null or empty values.
         */
        private String pay_time;

        public String getBuy_mobile() {
            return buy_mobile;
        }

        public void setBuy_mobile(String buy_mobile) {
            this.buy_mobile = buy_mobile;
        }

        private String buy_mobile;

        public String getBuy_face() {
            return buy_face;
        }

        public void setBuy_face(String buy_face) {
            this.buy_face = buy_face;
        }

        public String getBuy_nickname() {
            return buy_nickname;
        }

        public void setBuy_nickname(String buy_nickname) {
            this.buy_nickname = buy_nickname;
        }

        public String getPayment_img() {
            return payment_img;
        }

        public void setPayment_img(String payment_img) {
            this.payment_img = payment_img;
        }

        private String payment_img;

        public String getCollection_img() {
            return collection_img;
        }

        public void setCollection_img(String collection_img) {
            this.collection_img = collection_img;
        }

        private String collection_img;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSell_face() {
            return sell_face;
        }

        public void setSell_face(String sell_face) {
            this.sell_face = sell_face;
        }

        public String getSell_nickname() {
            return sell_nickname;
        }

        public void setSell_nickname(String sell_nickname) {
            this.sell_nickname = sell_nickname;
        }

        private String sell_face;

        private String sell_nickname;



        private String status_into;

        private String status_name;

        private String operation_expired_time;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * num and price are text, so any arithmetic on them starts with parsing: "3" and "2.50"
         * parse to 3 and 2.5, giving 7.5 when multiplied. Null or non-numeric text must be handled
         * by the caller, because nothing here rejects it.
         */
        private String num;

        private String price;


        private String intro;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPay_account() {
            return pay_account;
        }

        public void setPay_account(String pay_account) {
            this.pay_account = pay_account;
        }

        public String getPay_real_name() {
            return pay_real_name;
        }

        public void setPay_real_name(String pay_real_name) {
            this.pay_real_name = pay_real_name;
        }

        public String getPay_tel() {
            return pay_tel;
        }

        public void setPay_tel(String pay_tel) {
            this.pay_tel = pay_tel;
        }

        public String getPay_bank_name() {
            return pay_bank_name;
        }

        public void setPay_bank_name(String pay_bank_name) {
            this.pay_bank_name = pay_bank_name;
        }

        public String getPay_bank_branch() {
            return pay_bank_branch;
        }

        public void setPay_bank_branch(String pay_bank_branch) {
            this.pay_bank_branch = pay_bank_branch;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * The pay_* values are independent Strings. Setting one does not clear or check the
         * others, so a record can hold any mix of filled and null payment fields.
         */
        private String pay_type;

        private String pay_account;

        private String pay_real_name;

        private String pay_tel;

        private String pay_bank_name;

        private String pay_bank_branch;

        public String getPay_lock_time() {
            return pay_lock_time;
        }

        public void setPay_lock_time(String pay_lock_time) {
            this.pay_lock_time = pay_lock_time;
        }

        private String pay_lock_time;

        /**
         * money is held apart from num and price, and no code here keeps the three consistent with
         * each other.
         */
        private String money;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getBuy_log_id() {
            return buy_log_id;
        }

        public void setBuy_log_id(String buy_log_id) {
            this.buy_log_id = buy_log_id;
        }
    }
}
