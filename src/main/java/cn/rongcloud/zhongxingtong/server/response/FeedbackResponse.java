package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to feedback about the app or a complaint about a service station: code and message.
 */
public class FeedbackResponse {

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
