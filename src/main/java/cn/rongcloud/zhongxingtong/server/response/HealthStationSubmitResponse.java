package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to a health-station dispatch application or status change: code and message.
 */
public class HealthStationSubmitResponse {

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
