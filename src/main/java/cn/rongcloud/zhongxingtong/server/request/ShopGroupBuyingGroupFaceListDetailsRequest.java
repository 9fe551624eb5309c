/*
 * Wraps a single tuan_id string as the body of one request. The constructor and the setter store
 * it unchanged.
 */
package cn.rongcloud.zhongxingtong.server.request;

// tuan_id   团id
public class ShopGroupBuyingGroupFaceListDetailsRequest { private String tuan_id;

    public ShopGroupBuyingGroupFaceListDetailsRequest(String tuan_id) {
        this.tuan_id = tuan_id;
    }

    public String getTuan_id() {
        return tuan_id;
    }

    public void setTuan_id(String tuan_id) {
        this.tuan_id = tuan_id;
    }
}
