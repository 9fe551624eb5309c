/*
 * Carries the owner's user id, the friend's id and the remark name for that friend, and toString
 * gives a readable form of all three.
 */
package cn.rongcloud.zhongxingtong.server.request;

//          user_id             number    用户id
//            remarks_user_id     number    好友id
//            remarks_name        string    好友备注

public class SetFriendDisplayNameRequest {
    private String user_id;
    private String remarks_user_id;
    private String remarks_name;

    /**
     * Each value is wrapped in single quotes. For user_id "7", remarks_user_id "9" and
     * remarks_name "Ann" it returns SetFriendDisplayNameRequest{user_id='7', remarks_user_id='9',
     * remarks_name='Ann'}. A null value prints as 'null', which looks the same as the text "null".
     */
    @Override
    public String toString() {
        return "SetFriendDisplayNameRequest{" +
                "user_id='" + user_id + '\'' +
                ", remarks_user_id='" + remarks_user_id + '\'' +
                ", remarks_name='" + remarks_name + '\'' +
                '}';
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRemarks_user_id() {
        return remarks_user_id;
    }

    public void setRemarks_user_id(String remarks_user_id) {
        this.remarks_user_id = remarks_user_id;
    }

    public String getRemarks_name() {
        return remarks_name;
    }

    public void setRemarks_name(String remarks_name) {
        this.remarks_name = remarks_name;
    }

    public SetFriendDisplayNameRequest(String user_id, String remarks_user_id, String remarks_name) {

        this.user_id = user_id;
        this.remarks_user_id = remarks_user_id;
        this.remarks_name = remarks_name;
    }
}
