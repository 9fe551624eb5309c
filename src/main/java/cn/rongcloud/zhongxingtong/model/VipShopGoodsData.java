package cn.rongcloud.zhongxingtong.model;

/**
 * A goods of a member's shop.
 */
public class VipShopGoodsData {

    /**
     * Property names follow the setters (setMall_price gives mall_price), so a rename changes
     * which JSON key is bound.
     */
    private String goods_id;
    private String shop_id;
    private String title;
    private String photo;
    /**
     * Both prices are text. Parse them before comparing or subtracting: as strings, "5" is greater
     * than "10".
     */
    private String mall_price;
    private String fen_price;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMall_price() {
        return mall_price;
    }

    public void setMall_price(String mall_price) {
        this.mall_price = mall_price;
    }

    public String getFen_price() {
        return fen_price;
    }

    public void setFen_price(String fen_price) {
        this.fen_price = fen_price;
    }
}
