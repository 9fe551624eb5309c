package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to a service-station step (application, images, like, merchant claim): code and message.
 */
public class ApplicantEntitySubmitResponse {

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
