/*
 * Holds a code, a message and a DataBean whose list carries Serializable InfoData entries with
 * ctime, intro, type and money strings.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class TerritoryMySyListResponse {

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

    public static class InfoData implements Serializable {

        /**
         * ctime is text, so ordering by time needs parsing; the list keeps whatever order it was
         * set in.
         */
        private String ctime;
        private String intro;
        private String type;
        /**
         * money is a string, so totals need parsing; as text it keeps any sign or decimal
         * formatting exactly as set.
         */
        private String money;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {

        /**
         * Null until set; DataBean is not Serializable, so only individual entries can be
         * serialized.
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
