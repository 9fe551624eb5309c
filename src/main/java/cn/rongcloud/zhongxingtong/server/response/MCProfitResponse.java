/*
 * Holds MCProfit entries under data.list, with the status code and message at the top, and callers
 * reach an entry through getData().getList().get(i).
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCProfit;
import java.util.List;

/**
 * A page of profit entries.
 */
public class MCProfitResponse {

    private int code;
    private String msg;
    /**
     * Null by default, so a missing data object makes that chain throw.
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

        private List<MCProfit> list;

        public List<MCProfit> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object itself.
         */
        public void setList(List<MCProfit> list) {
            this.list = list;
        }
    }
}
