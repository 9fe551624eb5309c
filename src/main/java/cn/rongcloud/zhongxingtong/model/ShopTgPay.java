package cn.rongcloud.zhongxingtong.model;

/**
 * A goods line of the share shop's cart.
 */
public class ShopTgPay {

    /**
     * Property names follow the setters (setGoods_id gives goods_id), so renaming a setter changes
     * the JSON key a binder maps to it.
     */
    private String goods_id;
    private String shop_id;
    private String title;
    private String face_pic;
    /**
     * Amounts and counts are all text. Parse them before doing arithmetic: price "12.50" times num
     * "3" is 37.50 only once both are parsed, and empty text fails to parse.
     */
    private String price;
    private String money;
    private String freight;
    private String num;
    private String paynum;
    /**
     * select is false on each new line until setSelect is called.
     */
    private boolean select;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFace_pic() {
        return face_pic;
    }

    public void setFace_pic(String face_pic) {
        this.face_pic = face_pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPaynum() {
        return paynum;
    }

    public void setPaynum(String paynum) {
        this.paynum = paynum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
