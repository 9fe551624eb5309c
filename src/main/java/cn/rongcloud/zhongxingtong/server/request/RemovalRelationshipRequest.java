/*
 * Holds user_id and down_user_id as Strings, set by the constructor and exposed through getters
 * and setters without checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class RemovalRelationshipRequest {
    private String user_id;
    private String down_user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDown_user_id() {
        return down_user_id;
    }

    public void setDown_user_id(String down_user_id) {
        this.down_user_id = down_user_id;
    }

    /**
     * user_id is passed before down_user_id; both are Strings, so a swap compiles.
     */
    public RemovalRelationshipRequest(String user_id, String down_user_id) {
        this.user_id = user_id;
        this.down_user_id = down_user_id;
    }
}
