/*
 * Gathers the six string values of one after-sale request on a goods item in an order: the
 * requester, the goods and order ids, a type code, a written reason and the photo list. Values are
 * stored exactly as passed, and nothing here checks that back_type is one of the allowed codes or
 * that the ids are numeric.
 */
package cn.rongcloud.zhongxingtong.server.request;

//              user_id              number    用户中心→用户id
//               goods_id            number    商城→商品ID
//               order_id            number    商城→订单ID
//                back_type          number    类型（1,仅退款 2，退货 3，换货）
//                explain            string    说明
//                photo_list         string    图片地址列表（地址+","隔开
public class SendShopOrderAfterServiceRequest {
    private String user_id;
    private String goods_id;
    private String order_id;
    /**
     * The type code is plain text, for example "2". Any other text, including an empty string, is
     * stored unchanged.
     */
    private String back_type;
    private String explain;
    /**
     * Photo addresses arrive already joined into one string, so a caller with several images must
     * join them before building this object.
     */
    private String photo_list;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getBack_type() {
        return back_type;
    }

    public void setBack_type(String back_type) {
        this.back_type = back_type;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPhoto_list() {
        return photo_list;
    }

    public void setPhoto_list(String photo_list) {
        this.photo_list = photo_list;
    }

    public SendShopOrderAfterServiceRequest(String user_id, String goods_id, String order_id, String back_type, String explain, String photo_list) {

        this.user_id = user_id;
        this.goods_id = goods_id;
        this.order_id = order_id;
        this.back_type = back_type;
        this.explain = explain;
        this.photo_list = photo_list;
    }
}
