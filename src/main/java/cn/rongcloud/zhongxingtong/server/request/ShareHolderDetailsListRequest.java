/*
 * Carries a page value, a user id and a vote id for one paged list request. All three are strings
 * stored without parsing.
 */
package cn.rongcloud.zhongxingtong.server.request;

// p         float        股东大会页面page不用+1传值就行了
//   user_id     number用户id
//   vote_id     int 股东id
public class ShareHolderDetailsListRequest {
    private String p;
    private String user_id;
    private String vote_id;

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    /**
     * All three parameters share the String type, so callers must keep the order p, user_id,
     * vote_id, because a swap still compiles.
     */
    public ShareHolderDetailsListRequest(String p, String user_id, String vote_id) {

        this.p = p;
        this.user_id = user_id;
        this.vote_id = vote_id;
    }
}
