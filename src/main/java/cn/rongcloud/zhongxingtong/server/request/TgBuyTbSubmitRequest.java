/*
 * Carries a user id and a requested share count for one submission. The count is text and is not
 * checked for range or format here.
 */
package cn.rongcloud.zhongxingtong.server.request;

//user_id               number     用户id
//    stock                 int        申购的股数
public class TgBuyTbSubmitRequest {
    private String user_id;
    private String stock;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public TgBuyTbSubmitRequest(String user_id, String stock) {
        this.user_id = user_id;
        this.stock = stock;
    }
}
