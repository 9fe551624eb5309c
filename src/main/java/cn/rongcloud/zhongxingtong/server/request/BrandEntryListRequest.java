/*
 * Bundles five String values, user_id, p, keys, cate_id and id, set together in the constructor
 * and each readable and replaceable through its own getter and setter; values are stored as given,
 * without checks.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class BrandEntryListRequest {
    private String user_id;
    private String p;
    private String keys;

    private String cate_id;
    private String id;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Parameter order is user_id, p, keys, cate_id, id, which differs from the order of the
     * accessors above; since all five are Strings, a misordered call still compiles.
     */
    public BrandEntryListRequest(String user_id, String p, String keys, String cate_id, String id) {
        this.user_id = user_id;
        this.p = p;
        this.keys = keys;
        this.cate_id = cate_id;
        this.id = id;
    }
}
