/*
 * Holds cate_id, shop_id and pn as Strings, set by the constructor and each exposed through a
 * getter and setter.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class NewsMinQiListRequest {
    private String cate_id;
    private String shop_id;
    private String pn;

    /**
     * Parameter order is cate_id, shop_id, pn; this class uses pn where several sibling requests
     * use p.
     */
    public NewsMinQiListRequest(String cate_id, String shop_id, String pn) {

        this.cate_id = cate_id;
        this.shop_id = shop_id;
        this.pn = pn;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
