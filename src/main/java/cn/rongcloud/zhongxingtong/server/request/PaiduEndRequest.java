/*
 * Holds user_id and code_num as Strings, set by the constructor and exposed through getters and
 * setters.
 */
package cn.rongcloud.zhongxingtong.server.request;

public class PaiduEndRequest {
    private String user_id;
    private String code_num;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCode_num() {
        return code_num;
    }

    public void setCode_num(String code_num) {
        this.code_num = code_num;
    }

    /**
     * code_num stays a String, so leading zeros or non-digit characters are kept as given.
     */
    public PaiduEndRequest(String user_id, String code_num) {
        this.user_id = user_id;
        this.code_num = code_num;
    }
}
