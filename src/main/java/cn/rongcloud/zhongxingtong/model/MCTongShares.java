/*
 * Four string fields with getters and setters and nothing else; values stay null until set.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A share-account entry.
 */
public class MCTongShares {

    private String id;
    private String type_name;
    /**
     * num is a string, so totalling entries needs parsing; an empty or null num would make
     * Integer.parseInt throw.
     */
    private String num;
    private String ctime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
