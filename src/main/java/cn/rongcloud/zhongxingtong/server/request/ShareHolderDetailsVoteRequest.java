/*
 * Carries a project id, a vote count and the voting user's id for one vote submission. The count
 * is text, so no limit or sign is checked here.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class ShareHolderDetailsVoteRequest {

    private String projectid;
    private String votecount;
    private String user_id;


    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getVotecount() {
        return votecount;
    }

    public void setVotecount(String votecount) {
        this.votecount = votecount;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The order is project first, count second and user last. Here the user id comes last, unlike
     * most requests in this package.
     */
    public ShareHolderDetailsVoteRequest(String projectid, String votecount, String user_id) {

        this.projectid = projectid;
        this.votecount = votecount;
        this.user_id = user_id;
    }
}
