/*
 * Holds a contact's name and number as plain strings, both null until set; the setters store
 * values unchanged.
 */
package cn.rongcloud.zhongxingtong.db;

/**
 * A name and number from the phone's contacts.
 */
public class PhoneInfo {

    private String name;
    private String number;

    public PhoneInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
