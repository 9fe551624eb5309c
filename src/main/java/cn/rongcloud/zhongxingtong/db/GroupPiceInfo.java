/*
 * Holds five string fields, commented as an id, a head count, an amount, a status and a free-use
 * flag. All five are filled by the single constructor and exposed through getters and setters, and
 * toString prints every one. There is no no-argument constructor, so code creating an instance
 * must supply all five values at once.
 */
package cn.rongcloud.zhongxingtong.db;

public class GroupPiceInfo {
    /***ID***/
    private  String id;
    /*** 人数 ***/
    private  String number;
    /***金额***/
    private  String pice;
    /** 状态 ***/
    private  String status;
    /*** 能否免费使用 ***/
    private  String free_use;

    @Override
    public String toString() {
        return "GroupPiceInfo{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", pice='" + pice + '\'' +
                ", status='" + status + '\'' +
                ", free_use='" + free_use + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPice() {
        return pice;
    }

    public void setPice(String pice) {
        this.pice = pice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFree_use() {
        return free_use;
    }

    public void setFree_use(String free_use) {
        this.free_use = free_use;
    }

    /**
     * Stores values exactly as given. Nothing is parsed or checked, so numeric-looking fields such
     * as number and pice stay text.
     */
    public GroupPiceInfo(String id, String number, String pice, String status, String free_use) {
        this.id = id;
        this.number = number;
        this.pice = pice;
        this.status = status;
        this.free_use = free_use;
    }
}
