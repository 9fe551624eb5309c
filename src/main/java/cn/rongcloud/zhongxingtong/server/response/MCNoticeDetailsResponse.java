/*
 * Carries one MCNotice directly as data, not wrapped in a list, alongside the status code and
 * message.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCNotice;

/**
 * One notice.
 */
public class MCNoticeDetailsResponse {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers check it before reading the notice's fields.
     */
    private MCNotice data;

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

    public MCNotice getData() {
        return data;
    }

    public void setData(MCNotice data) {
        this.data = data;
    }
}
