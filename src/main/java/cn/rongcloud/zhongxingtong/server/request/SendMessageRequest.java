/*
 * Pairs a list of phone numbers, held as one string, with a user id for a single request. The list
 * is neither split nor checked here, so the caller must build it in its final form.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class SendMessageRequest {
    private String phone_list;
    private String user_id;

    public String getPhone_list() {
        return phone_list;
    }

    public void setPhone_list(String phone_list) {
        this.phone_list = phone_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public SendMessageRequest(String phone_list, String user_id) {
        this.phone_list = phone_list;
        this.user_id = user_id;
    }
}
