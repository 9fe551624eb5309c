/*
 * Carries a shop id, a page, a new-goods flag and an optional category id for one paged goods
 * list. All four are strings stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

//shop_id    int 购物盟id
//    p          number page
//    is_new    number 是否是新品(1是2否)
//    cate_id  int 盟种类id（可以选)
public class ShopProductTypeRequest {
    private String shop_id;
    private String p;
    private String is_new;
    private String cate_id;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    /**
     * cate_id is still a constructor parameter even though it is optional, so a caller with no
     * category must still pass a value, such as null.
     */
    public ShopProductTypeRequest(String shop_id, String p, String is_new, String cate_id) {

        this.shop_id = shop_id;
        this.p = p;
        this.is_new = is_new;
        this.cate_id = cate_id;
    }
}
