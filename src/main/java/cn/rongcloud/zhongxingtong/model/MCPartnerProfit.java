/*
 * Three string fields with getters and setters, filled one by one after the default constructor.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A partner profit entry.
 */
public class MCPartnerProfit {
    private String type_name;
    /**
     * money is kept as text exactly as received; parse it before any arithmetic.
     */
    private String money;
    private String ctime;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
