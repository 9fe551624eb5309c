package cn.rongcloud.zhongxingtong.model;

/**
 * A user of the invitation ranking.
 */
public class MyProfit2 {

    private String user_id;
    private String nickname;
    private String face;
    /**
     * zi_count is a string, so ordering by it as text puts "10" before "9"; parse it before
     * comparing.
     */
    private String zi_count;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getZi_count() {
        return zi_count;
    }

    public void setZi_count(String zi_count) {
        this.zi_count = zi_count;
    }
}
