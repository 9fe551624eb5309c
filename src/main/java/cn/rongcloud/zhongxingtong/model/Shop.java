package cn.rongcloud.zhongxingtong.model;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's part of an order or of the shopping cart, with its goods.
 */
public class Shop implements Serializable {

    /**
     * There is no serialVersionUID, so adding or removing a field changes the computed one, and a
     * Shop serialized earlier can no longer be read back.
     */
    private String shop_id;
    private String shop_name;
    private String logo;
    private String order_id;
    /**
     * Written along with the Shop when it is serialized, so the list and every Goods in it must be
     * Serializable too.
     */
    private List<Goods> goods;
    private boolean select;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * The boolean getter is named isSelect, so bean tools see the property as select. It is false
     * on every new Shop.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
