/*
 * Holds a code, a message and a DataBean that wraps a list of AdData items, reached through
 * getData().getList().
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.AdData;
import java.util.List;

public class TbAdvResponse {

    private int code;
    private String msg;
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

        /**
         * Null until set; a caller iterating it must check both getData() and getList() for null,
         * since neither is initialised here.
         */
        private List<AdData> list;

        public List<AdData> getList() {
            return list;
        }

        public void setList(List<AdData> list) {
            this.list = list;
        }
    }
}
