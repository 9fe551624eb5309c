package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to a brand entry step (details, materials): code and message.
 */
public class BrandEntrySubmitResponse {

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
