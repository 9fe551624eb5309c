package cn.rongcloud.zhongxingtong.model;

/**
 * One of the user's share orders.
 */
public class MmtongsharesData {
    private String id;
    /**
     * num and price are strings, null until set; nothing here parses them or relates one to the
     * other.
     */
    private String num;
    private String price;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
