/*
 * Carries a goods id, a spec key and a status code for one query about a goods spec choice. All
 * three are strings stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

//     goods_id      商品id
//   spec_key商品规格key
//     status      1拼单 2单独购买
public class ShopGroupBuyingChangeGGRequest {
    private String goods_id;
    private String spec_key;
    /**
     * Status is text, and values other than the listed codes are not rejected here.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSpec_key() {
        return spec_key;
    }

    public void setSpec_key(String spec_key) {
        this.spec_key = spec_key;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public ShopGroupBuyingChangeGGRequest(String goods_id, String spec_key, String status) {

        this.goods_id = goods_id;
        this.spec_key = spec_key;
        this.status = status;
    }
}
