package cn.rongcloud.zhongxingtong.model;

/**
 * A share buy or sell order.
 */
public class MMorderBuyData {

    /**
     * id and log_id are separate fields; nothing here requires them to match or to be set
     * together.
     */
    private String id;
    private String log_id;
    private String show_date;
    private String num;
    /**
     * dan_price, num and price are independent strings; nothing here derives one from the others
     * or parses any of them.
     */
    private String dan_price;
    private String price;
    private String status_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getShow_date() {
        return show_date;
    }

    public void setShow_date(String show_date) {
        this.show_date = show_date;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDan_price() {
        return dan_price;
    }

    public void setDan_price(String dan_price) {
        this.dan_price = dan_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
