/*
 * Holds a list of InfoData entries, each a pair of Strings, inside a DataBean beneath code and
 * msg. ctime stays raw text, so any sorting or date display needs parsing by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CircleTurnTablePrizeListResponse {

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

    public static class InfoData {

        private String ctime;
        private String prize;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }
    }

    public static class DataBean {

        /**
         * getList gives back exactly the list passed to setList, or null if none was set, so
         * iteration must check for null first.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
