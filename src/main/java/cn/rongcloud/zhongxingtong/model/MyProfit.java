package cn.rongcloud.zhongxingtong.model;

/**
 * A user of the profit ranking.
 */
public class MyProfit {

    private String user_id;
    private String nickname;
    private String face;
    /**
     * inc_money is a string; a ranking that sorts by it must parse it first, since string order
     * puts "10" before "9".
     */
    private String inc_money;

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

    public String getInc_money() {
        return inc_money;
    }

    public void setInc_money(String inc_money) {
        this.inc_money = inc_money;
    }
}
