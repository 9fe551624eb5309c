/*
 * Six string fields with paired getters and setters and only the default constructor, so every
 * value starts null until its setter runs.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A bill entry.
 */
public class MCBill {

    private String log_id;
    private String type;
    private String code;
    private String pay_time;
    private String photo;
    /**
     * Stored as text with no parsing, so a caller summing entries must convert each value and
     * decide how to treat null or empty strings.
     */
    private String need_pay;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }
}
