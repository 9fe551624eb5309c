package cn.rongcloud.zhongxingtong.model;

/**
 * A share-account entry.
 */
public class MCTongShares {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
