/*
 * Models a reply whose DataBean carries a list of ListData rows, each a ctime, an intro and a
 * money string. A caller fetches getData().getList() and reads each row. Nothing here sums or
 * checks amounts.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityProfitResponse {

    /**
     * Reads 0 until set, since int fields start at zero.
     */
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

    public static class ListData {

        private String ctime;
        private String intro;
        /**
         * Text, not a number, so totals need parsing. For example, new BigDecimal(money) throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {

        private List<ListData> list;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }
    }
}
