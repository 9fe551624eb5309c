/*
 * Four string fields with getters and setters, filled after the default constructor.
 */
package cn.rongcloud.zhongxingtong.model;

/**
 * A points entry.
 */
public class MCIntegral {

    private String log_id;
    private String intro;
    /**
     * A time kept as an uninterpreted string.
     */
    private String create_time;
    /**
     * Stored as text, so adding two values needs parsing first: as strings, "5" + "3" gives "53",
     * not 8.
     */
    private String integral;

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
