/*
 * Three strings with getters and setters; values stay null until set.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A force-index entry.
 */
public class MCForceIndex {
    private String intro;
    /**
     * num is text, so sorting or totalling entries requires parsing; as strings, "10" sorts before
     * "9".
     */
    private String num;
    private String create_time;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
