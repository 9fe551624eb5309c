/*
 * Wraps one ptId string as the body of a request and stores it unchanged.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ShopProductRequest {
  private String ptId;

  public ShopProductRequest(String ptId) {
    this.ptId = ptId;
  }

  public String getPtId() {
    return ptId;
  }

  public void setPtId(String ptId) {
    this.ptId = ptId;
  }
}
