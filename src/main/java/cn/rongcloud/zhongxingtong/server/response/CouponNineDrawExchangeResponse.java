/*
 * Holds code and msg plus a DataBean with a gold_count String and a list of InfoData entries, each
 * of which carries its own id, name and gold_count. The two gold_count fields are separate:
 * DataBean's sits beside the list, each InfoData's on one entry, and nothing links or checks them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CouponNineDrawExchangeResponse {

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

        private String id;
        private String name;
        /**
         * Held as text, so comparing an entry's gold_count with DataBean's needs parsing: as
         * Strings "100".compareTo("20") is negative, though 100 is larger.
         */
        private String gold_count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGold_count() {
            return gold_count;
        }

        public void setGold_count(String gold_count) {
            this.gold_count = gold_count;
        }
    }

    public static class DataBean {

        private String gold_count;
        private List<InfoData> list;

        public String getGold_count() {
            return gold_count;
        }

        public void setGold_count(String gold_count) {
            this.gold_count = gold_count;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
