/*
 * Holds one member as sixteen string fields with getters and setters and no logic of its own. It
 * is Serializable and all its fields are Strings, so a member can be handed to another screen in
 * an Intent or Bundle. Every value stays null until its setter runs, so callers reading any field
 * must allow for null.
 */
package cn.rongcloud.zhongxingtong.model;

import java.io.Serializable;

/**
 * A member of the user's team.
 */
public class MCZcTeam implements Serializable {

    /**
     * user_id is a string; compare ids with equals, since == on two strings with the same digits
     * can be false.
     */
    private String user_id;
    private String nickname;
    private String face;
    private String mobile;
    private String reg_time;
    /**
     * money, integral and prestige are stored as received text; arithmetic on them needs parsing
     * first.
     */
    private String money;
    private String integral;
    private String prestige;
    /**
     * sub_count is held as text; for example, "12" parses to 12, while sorting the raw strings
     * puts "12" before "9".
     */
    private String sub_count;
    private String lock_stock;
    private String unlock_stock;
    private String lev_img;
    /**
     * is_user_share, app_register, friend and is_show are strings, so any test on them compares
     * text with equals and must allow for null.
     */
    private String is_user_share;
    private String app_register;
    private String friend;
    private String is_show;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getPrestige() {
        return prestige;
    }

    public void setPrestige(String prestige) {
        this.prestige = prestige;
    }

    public String getSub_count() {
        return sub_count;
    }

    public void setSub_count(String sub_count) {
        this.sub_count = sub_count;
    }

    public String getLock_stock() {
        return lock_stock;
    }

    public void setLock_stock(String lock_stock) {
        this.lock_stock = lock_stock;
    }

    public String getUnlock_stock() {
        return unlock_stock;
    }

    public void setUnlock_stock(String unlock_stock) {
        this.unlock_stock = unlock_stock;
    }

    public String getLev_img() {
        return lev_img;
    }

    public void setLev_img(String lev_img) {
        this.lev_img = lev_img;
    }

    public String getIs_user_share() {
        return is_user_share;
    }

    public void setIs_user_share(String is_user_share) {
        this.is_user_share = is_user_share;
    }

    public String getApp_register() {
        return app_register;
    }

    public void setApp_register(String app_register) {
        this.app_register = app_register;
    }

    public String getFriend() {
        return friend;
    }

    public void setFriend(String friend) {
        this.friend = friend;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
}
