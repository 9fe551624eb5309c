/*
 * Carries an optional address id and the goods list for one freight query. arr holds only text and
 * is passed on untouched, so the list must already be serialized into a single string.
 */
package cn.rongcloud.zhongxingtong.server.request;

//    [addr_id]地址id 可以不传递此值
//    [arr]
//["goods_id"=>商品id,"goods_attr_id"=>商品属性id goods_num=>商品数量
public class ShopGoodsYunfeiRequest {
    private String addr_id;
    private String arr;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getArr() {
        return arr;
    }

    public void setArr(String arr) {
        this.arr = arr;
    }

    public ShopGoodsYunfeiRequest(String addr_id, String arr) {

        this.addr_id = addr_id;
        this.arr = arr;
    }
}
