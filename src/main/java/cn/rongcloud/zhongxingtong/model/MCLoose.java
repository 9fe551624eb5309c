/*
 * Five string fields with getters and setters and no other logic; each stays null until its setter
 * is called.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A balance-account entry.
 */
public class MCLoose {

    private String log_id;
    private String type;
    /**
     * money and balance are separate strings; nothing here checks that balance follows from money,
     * so each is shown or parsed on its own.
     */
    private String money;
    private String balance;
    private String create_time;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
