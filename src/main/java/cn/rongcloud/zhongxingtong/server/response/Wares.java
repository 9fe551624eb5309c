/*
 * Holds a single text id with a plain getter and setter, and the id is null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class Wares {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
