/*
 * Holds p and brand_id as Strings with getters and setters, stored without checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class BrandEntryCommentListRequest {
    private String p;
    private String brand_id;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * p comes before brand_id; both are Strings, so a swapped call still compiles.
     */
    public BrandEntryCommentListRequest(String p, String brand_id) {
        this.p = p;
        this.brand_id = brand_id;
    }
}
