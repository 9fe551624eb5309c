/*
 * Carries a user id, a goods id and a page value for one paged list request. All three are strings
 * stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

//user_id  用户id
// goods_id 标的id
public class TbBiddingDetailsUserListRequest {
    private String user_id;
    private String goods_id;
    /**
     * p has no entry in the table above and comes last in the constructor.
     */
    private String p;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public TbBiddingDetailsUserListRequest(String user_id, String goods_id, String p) {
        this.user_id = user_id;
        this.goods_id = goods_id;
        this.p = p;
    }
}
