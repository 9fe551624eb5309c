package cn.rongcloud.zhongxingtong.server.response;

/**
 * A reply that carries only its code and message (submits, feedback, orders that return nothing more).
 */
public class StatusResponse {

    /**
     * code reads 0 until set. With no data field, any payload has nowhere to be stored here.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
