/*
 * Four string fields with getters and setters and no derived values.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * One of the user's partnerships and its progress.
 */
public class MCPartnerCenter {

    private String name;
    /**
     * time is an uninterpreted string.
     */
    private String time;
    /**
     * speed and target_money are independent strings; this class computes nothing from them, so
     * any comparison needs both parsed first.
     */
    private String speed;
    private String target_money;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTarget_money() {
        return target_money;
    }

    public void setTarget_money(String target_money) {
        this.target_money = target_money;
    }
}
