package cn.rongcloud.zhongxingtong.model;

/**
 * A sell order on the share market.
 */
public class MSellData {

    private String id;
    /**
     * user_id and user_name are set separately; nothing here keeps them describing the same user.
     */
    private String user_id;
    private String user_name;
    private String face;
    /**
     * num and price are strings, null until set, and not parsed here.
     */
    private String num;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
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
}
