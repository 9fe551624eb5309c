/*
 * Three string fields with getters and setters, all null until set.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A partner plan on offer.
 */
public class MCPartnerBuy {
    private String name;
    /**
     * money is text; compare amounts only after parsing, since "100" sorts before "20" as a
     * string.
     */
    private String money;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
