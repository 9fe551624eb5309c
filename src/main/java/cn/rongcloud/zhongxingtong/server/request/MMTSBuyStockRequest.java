/*
 * Wraps a single stock_id String, set by the constructor and replaceable through its setter; the
 * class holds no other value.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class MMTSBuyStockRequest {
    private String stock_id;

    public MMTSBuyStockRequest(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }
}
