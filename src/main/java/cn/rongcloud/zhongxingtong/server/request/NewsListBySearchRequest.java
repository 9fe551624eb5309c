/*
 * Holds keyword and p as Strings with getters and setters.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class NewsListBySearchRequest {
    private String keyword;
    private String p;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    /**
     * keyword comes first and p second; an empty or null keyword is stored as given.
     */
    public NewsListBySearchRequest(String keyword, String p) {
        this.keyword = keyword;
        this.p = p;
    }
}
