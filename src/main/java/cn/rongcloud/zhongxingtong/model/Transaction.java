package cn.rongcloud.zhongxingtong.model;

/**
 * A payment record.
 */
public class Transaction {

    private String log_id;
    private String order_id;
    /**
     * type, code and zf_code are kept as the text received; no set of allowed values is checked
     * here.
     */
    private String type;
    private String code;
    private String zf_code;
    /**
     * need_pay is text. Parse it before comparing, since as strings "100" is less than "9".
     */
    private String need_pay;
    /**
     * create_time is text, and no date format is enforced.
     */
    private String create_time;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getZf_code() {
        return zf_code;
    }

    public void setZf_code(String zf_code) {
        this.zf_code = zf_code;
    }

    public String getNeed_pay() {
        return need_pay;
    }

    public void setNeed_pay(String need_pay) {
        this.need_pay = need_pay;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
