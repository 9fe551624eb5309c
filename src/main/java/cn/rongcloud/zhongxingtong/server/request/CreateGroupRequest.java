/*
 * Holds the five String values for creating a group: user_id, group_name, group_img, group_lev and
 * user_list. The fastjson JSONField ordinals fix the order in which fastjson writes these fields,
 * so output lists user_id first and user_list last whatever the field or getter order. Values are
 * stored as given.
 */
package cn.rongcloud.zhongxingtong.server.request;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateGroupRequest {
    @JSONField(ordinal = 1)
    private String user_id;
    @JSONField(ordinal = 2)
    private String group_name;
    @JSONField(ordinal = 3)
    private String group_img;
    @JSONField(ordinal = 4)
    private String group_lev;
    /**
     * user_list is a single String, so the caller must already have packed any list of members
     * into one text value.
     */
    @JSONField(ordinal = 5)
    private String user_list;

    public CreateGroupRequest(String user_id, String group_name, String group_img, String group_lev, String user_list) {
        this.user_id = user_id;
        this.group_name = group_name;
        this.group_img = group_img;
        this.group_lev = group_lev;
        this.user_list = user_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_img() {
        return group_img;
    }

    public void setGroup_img(String group_img) {
        this.group_img = group_img;
    }

    public String getGroup_lev() {
        return group_lev;
    }

    public void setGroup_lev(String group_lev) {
        this.group_lev = group_lev;
    }

    public String getUser_list() {
        return user_list;
    }

    public void setUser_list(String user_list) {
        this.user_list = user_list;
    }
}
