/*
 * Carries a single record under a reply code and message: one InfoBean with id, name, ctime,
 * balance, intro and money. The data block has no list, only getInfo(), which returns null until
 * setInfo runs.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class VipShopGoodsRecordDetailsResponse {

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

    public static class InfoBean {

        private String id;
        private String name;
        private String ctime;
        /**
         * Both balance and money are text, and no code here relates them, so any check that one
         * follows from the other is left to the caller.
         */
        private String balance;
        private String intro;
        private String money;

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

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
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
         * Holds one record per reply, so unlike the order-list types beside it there is no list to
         * iterate.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }
}
