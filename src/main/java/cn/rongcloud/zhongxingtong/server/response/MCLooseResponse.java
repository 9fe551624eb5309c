/*
 * Wraps a list of MCLoose entries under data, beside the usual status code and message, and an
 * entry is reached through getData() then getList().
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCLoose;
import java.util.List;

/**
 * A page of balance-account entries.
 */
public class MCLooseResponse {

    private int code;
    private String msg;
    /**
     * Null until setData runs, so getData().getList() throws a NullPointerException if it never
     * did.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<MCLoose> list;

        public List<MCLoose> getList() {
            return list;
        }

        /**
         * Stores the caller's list itself, not a copy.
         */
        public void setList(List<MCLoose> list) {
            this.list = list;
        }
    }
}
