/*
 * Models a reply with an integer status code, a message and a data object holding a list of
 * InfoData entries plus one InfoData record of the same four-string type.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoQianBaoTiXianMxListResponse {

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

        private String type_name;
        /**
         * ctime is text, and this type does no date parsing.
         */
        private String ctime;
        /**
         * Both amounts are text; parsing them with BigDecimal keeps a value such as 9.50 exact,
         * while double may not.
         */
        private String money;
        private String tx_money;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTx_money() {
            return tx_money;
        }

        public void setTx_money(String tx_money) {
            this.tx_money = tx_money;
        }
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns this same list.
         */
        private List<InfoData> list;
        /**
         * Set apart from list; nothing here requires it to match any list entry.
         */
        private InfoData info;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
