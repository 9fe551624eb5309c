/*
 * Holds a user_id and a sell_id as Strings, set by the constructor and exposed through getters and
 * setters without validation.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class FwzGetOrderRequest {
    private String user_id;
    private String sell_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSell_id() {
        return sell_id;
    }

    public void setSell_id(String sell_id) {
        this.sell_id = sell_id;
    }

    /**
     * user_id comes first and sell_id second.
     */
    public FwzGetOrderRequest(String user_id, String sell_id) {
        this.user_id = user_id;
        this.sell_id = sell_id;
    }
}
