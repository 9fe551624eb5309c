/*
 * Carries a page, a category id, an fc_type value and an optional keyword for one goods-list
 * request. The keyword can only be given through the four-argument constructor.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ShopByClassiyRequest {
    // p         number      page
    //   cate_id      int商品分类

    private String p;
    private String cate_id;
    private String fc_type;
    /**
     * Sort or selection code of the TB shop screens; left out of the body when null.
     */
    private String keyword;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getFc_type() {
        return fc_type;
    }

    public void setFc_type(String fc_type) {
        this.fc_type = fc_type;
    }

    public String getKeyword() {
        return keyword;
    }

    public ShopByClassiyRequest(String p, String cate_id, String fc_type) {

        this.p = p;
        this.cate_id = cate_id;
        this.fc_type = fc_type;
    }

    /**
     * Delegates to the three-argument form first, so both paths set p, cate_id and fc_type the
     * same way, and then adds keyword. Because keyword has no setter, it cannot change after
     * construction.
     */
    public ShopByClassiyRequest(String p, String cate_id, String fc_type, String keyword) {
        this(p, cate_id, fc_type);
        this.keyword = keyword;
    }
}
