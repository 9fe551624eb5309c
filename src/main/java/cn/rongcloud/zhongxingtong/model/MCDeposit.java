/*
 * Holds one record as sixteen string fields with getters and setters. It is Serializable, so a
 * record can be passed whole to another screen through an Intent or Bundle, and since every field
 * is a String nothing extra is needed for that. Nothing here requires the fields for any one
 * destination to be set, so unused ones simply stay null.
 */
package cn.rongcloud.zhongxingtong.model;

import java.io.Serializable;

/**
 * A withdrawal and where it went (bank, Alipay or WeChat).
 */
public class MCDeposit implements Serializable {

    private String cash_id;
    private String addtime;
    /**
     * money, balance, gold, commission and fund are kept as strings exactly as received. For
     * example, "10.50" and "10.5" are unequal as strings though equal as numbers, so compare or
     * total them only after parsing.
     */
    private String money;
    private String balance;
    private String gold;
    private String commission;
    private String fund;
    /**
     * type and status are stored as raw text; their meaning is decided by callers, not checked
     * here.
     */
    private String type;
    private String status;
    /**
     * Free text; null unless setReason is called.
     */
    private String reason;
    /**
     * bank_name, bank_num and bank_realname form one group, and alipay_account with
     * alipay_real_name another. The class sets and reads each field independently, so keeping a
     * group consistent is up to the caller.
     */
    private String bank_name;
    private String bank_num;
    private String bank_realname;
    private String alipay_account;
    private String alipay_real_name;
    private String re_user_name;

    public String getCash_id() {
        return cash_id;
    }

    public void setCash_id(String cash_id) {
        this.cash_id = cash_id;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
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

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getFund() {
        return fund;
    }

    public void setFund(String fund) {
        this.fund = fund;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_num() {
        return bank_num;
    }

    public void setBank_num(String bank_num) {
        this.bank_num = bank_num;
    }

    public String getBank_realname() {
        return bank_realname;
    }

    public void setBank_realname(String bank_realname) {
        this.bank_realname = bank_realname;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getAlipay_real_name() {
        return alipay_real_name;
    }

    public void setAlipay_real_name(String alipay_real_name) {
        this.alipay_real_name = alipay_real_name;
    }

    public String getRe_user_name() {
        return re_user_name;
    }

    public void setRe_user_name(String re_user_name) {
        this.re_user_name = re_user_name;
    }
}
