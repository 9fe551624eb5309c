/*
 * Holds user_id and del_user_id as Strings with getters and setters; the fastjson ordinals make
 * fastjson write user_id before del_user_id.
 */
package cn.rongcloud.zhongxingtong.server.request;

import com.alibaba.fastjson.annotation.JSONField;

public class DeleteFriendRequest {

    @JSONField(ordinal = 1)
    private String user_id;
    @JSONField(ordinal = 2)
    private String del_user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDel_user_id() {
        return del_user_id;
    }

    public void setDel_user_id(String del_user_id) {
        this.del_user_id = del_user_id;
    }

    /**
     * Argument order matches the ordinals: user_id, then del_user_id.
     */
    public DeleteFriendRequest(String user_id, String del_user_id) {
        this.user_id = user_id;
        this.del_user_id = del_user_id;
    }
}
