/*
 * Holds a message reply in which data wraps a list of InfoData. Each InfoData holds two message
 * texts with a time for each, so one list element yields two messages. The top-level msg is
 * separate from msg1 and msg2 inside each entry.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The latest building messages, shown one by one.
 */
public class MineBulidMsgResponse {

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

        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        /**
         * msg1 pairs with time1 and msg2 with time2, but the setters do not tie them together, so
         * an entry can hold a message with a null time.
         */
        private String msg1;
        private String time1;
        private String msg2;
        private String time2;

        public String getMsg1() {
            return msg1;
        }

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        public String getTime1() {
            return time1;
        }

        public void setTime1(String time1) {
            this.time1 = time1;
        }

        public String getMsg2() {
            return msg2;
        }

        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }

        public String getTime2() {
            return time2;
        }

        public void setTime2(String time2) {
            this.time2 = time2;
        }
    }
}
