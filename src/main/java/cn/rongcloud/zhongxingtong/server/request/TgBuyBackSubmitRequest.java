/*
 * Carries a user id and a share count for one submission. stock_num is text, so zero, negative or
 * non-numeric values are not rejected here.
 */
package cn.rongcloud.zhongxingtong.server.request;

//[user_id]number                      用户id
//    [stock_num]int                       出售的股票数量
public class TgBuyBackSubmitRequest {
    private String user_id;
    private String stock_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStock_num() {
        return stock_num;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public TgBuyBackSubmitRequest(String user_id, String stock_num) {
        this.user_id = user_id;
        this.stock_num = stock_num;
    }
}
