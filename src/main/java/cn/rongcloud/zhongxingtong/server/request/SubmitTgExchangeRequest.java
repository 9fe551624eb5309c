/*
 * Carries a user id, a stock count and an integral count for one exchange submission. Both counts
 * are strings, so nothing here checks or computes any relation between them.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class SubmitTgExchangeRequest {
  private String user_id;
  private String stock_count;
  private String integral_count;

  /**
   * The parameter order is user, stock, then integral. Both counts are Strings, so swapping them
   * still compiles.
   */
  public SubmitTgExchangeRequest(String user_id, String stock_count, String integral_count) {
    this.user_id = user_id;
    this.stock_count = stock_count;
    this.integral_count = integral_count;
  }



  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getStock_count() {
    return stock_count;
  }

  public void setStock_count(String stock_count) {
    this.stock_count = stock_count;
  }

  public String getIntegral_count() {
    return integral_count;
  }

  public void setIntegral_count(String integral_count) {
    this.integral_count = integral_count;
  }
}
