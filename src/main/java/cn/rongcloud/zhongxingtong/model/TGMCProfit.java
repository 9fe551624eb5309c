package cn.rongcloud.zhongxingtong.model;

/**
 * A volunteer profit entry.
 */
public class TGMCProfit {

    private String type_name;
    /**
     * money and balance are text, so sorting or comparing them as strings goes wrong: "9" sorts
     * after "10".
     */
    private String money;
    private String balance;
    /**
     * ctime is kept as the text received; no format is enforced.
     */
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
}
