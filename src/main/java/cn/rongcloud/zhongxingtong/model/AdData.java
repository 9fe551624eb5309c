/*
 * Carries one banner's values as strings with matching getters and setters; no method here checks
 * or converts them.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A banner: its picture and title, and what it opens (app_type with the shop, goods or group it names).
 */
public class AdData {

    /**
     * A picture reference kept as a plain string, not loaded or validated here.
     */
    private String photo;
    private String title;
    /**
     * All three id fields are stored whatever app_type holds; nothing here clears the ones a given
     * type does not use.
     */
    private String app_type;
    private String shop_id;
    private String goods_id;
    private String group_id;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
