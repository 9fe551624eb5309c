/*
 * Holds p and ask_id as Strings with getters and setters, stored without checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class InvestmentReplyListRequest {
    private String p;
    private String ask_id;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getAsk_id() {
        return ask_id;
    }

    public void setAsk_id(String ask_id) {
        this.ask_id = ask_id;
    }

    /**
     * p is passed before ask_id.
     */
    public InvestmentReplyListRequest(String p, String ask_id) {
        this.p = p;
        this.ask_id = ask_id;
    }
}
