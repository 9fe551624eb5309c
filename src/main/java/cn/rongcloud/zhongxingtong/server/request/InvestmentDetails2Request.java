/*
 * Holds user_id, goods_id and p as Strings, set together by the constructor and each readable and
 * replaceable through a getter and setter; nothing is validated.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class InvestmentDetails2Request {
    private String user_id;
    private String goods_id;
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

    /**
     * Argument order is user_id, goods_id, p, which differs from the getter order above.
     */
    public InvestmentDetails2Request(String user_id, String goods_id, String p) {
        this.user_id = user_id;
        this.goods_id = goods_id;
        this.p = p;
    }
}
