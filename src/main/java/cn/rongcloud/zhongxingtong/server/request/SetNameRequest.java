/*
 * Carries a user's profile values (id, nickname, avatar address, identity number, household city,
 * signature and sex code) as one body whose key order is fixed by the JSONField ordinals 1 to 7.
 * All values are strings stored as given. The only constructor takes all seven, so a caller
 * changing one detail must still pass the others, possibly as null.
 */
package cn.rongcloud.zhongxingtong.server.request;

import com.alibaba.fastjson.annotation.JSONField;

//            user_id          number        用户id
//            nick_name        string        昵称
//            face             string        头像地址
//            private_id       string     身份证
//            city_id          string        户籍
//            sgin             string        个人签名
//            sex              int           (1.男 2女）
public class SetNameRequest {
    @JSONField(ordinal = 1)
    private String user_id;
    @JSONField(ordinal = 2)
    private String nick_name;
    @JSONField(ordinal = 3)
    private String face;
    @JSONField(ordinal = 4)
    private String private_id;
    @JSONField(ordinal = 5)
    private String city_id;
    /**
     * The outgoing key is spelled sgin, as fastjson takes it from this field and its getter.
     * Renaming either one changes the key.
     */
    @JSONField(ordinal = 6)
    private String sgin;
    @JSONField(ordinal = 7)
    private String sex;

    /**
     * Parameter order matches the ordinal order, so the arguments can be checked against the key
     * order above.
     */
    public SetNameRequest(String user_id, String nick_name, String face, String private_id, String city_id, String sgin, String sex) {
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.face = face;
        this.private_id = private_id;
        this.city_id = city_id;
        this.sgin = sgin;
        this.sex = sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPrivate_id() {
        return private_id;
    }

    public void setPrivate_id(String private_id) {
        this.private_id = private_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getSgin() {
        return sgin;
    }

    public void setSgin(String sgin) {
        this.sgin = sgin;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
