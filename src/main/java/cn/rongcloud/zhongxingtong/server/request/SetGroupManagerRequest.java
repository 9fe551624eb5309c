/*
 * Carries the operator ids, a group id and an action code for one group action. All three are
 * strings stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class SetGroupManagerRequest {
    // [user_ids]string操作人id
    // [group_id]int  群id
    //[identity]int        身份类型 1退群 ，2踢群 3添加管理员，4取消管理员

    private String user_ids;
    private String group_id;
    /**
     * The action code is plain text, so a value outside the listed codes is stored without
     * complaint.
     */
    private String identity;

    public String getUser_ids() {
        return user_ids;
    }

    public void setUser_ids(String user_ids) {
        this.user_ids = user_ids;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public SetGroupManagerRequest(String user_ids, String group_id, String identity) {

        this.user_ids = user_ids;
        this.group_id = group_id;
        this.identity = identity;
    }
}
