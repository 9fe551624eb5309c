/*
 * Six string fields with getters and setters. Being Serializable with only String fields, a whole
 * entry can be put into an Intent or Bundle.
 */
package cn.rongcloud.zhongxingtong.model;

import java.io.Serializable;

/**
 * A profit entry.
 */
public class MCProfit implements Serializable {

    private String id;
    private String type;
    /**
     * money and balance are raw strings; for example, "1.0" and "1" differ as strings though equal
     * as numbers, so compare after parsing.
     */
    private String money;
    private String balance;
    private String ctime;
    /**
     * Free text, stored as given.
     */
    private String intro;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
