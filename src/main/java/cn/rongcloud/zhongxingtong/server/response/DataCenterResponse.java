/*
 * Plain data holder with no logic: an int status code, a message string and a nested DataBean that
 * carries two String totals plus two lists of time-stamped String entries. Nothing is validated or
 * computed. Each setter only stores its argument and each getter returns the stored value, so any
 * field that was never set reads back as null, or 0 for code.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class DataCenterResponse {

    /**
     * An int, so it reads 0 when never set, and callers cannot tell an unset code from an explicit
     * 0.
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

    /**
     * Pairs a count with a time, both as Strings, so callers that need numbers must parse them and
     * handle null or non-numeric text.
     */
    public static class List1Data {

        private String count;
        private String time;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class List2Data {

        private String money;
        private String time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class DataBean {

        private String user_count;
        private String money_count;
        /**
         * The setter keeps the caller's list reference, so later changes to that list show through
         * getList1, and a null argument is stored as is.
         */
        private List<List1Data> list1;
        private List<List2Data> list2;

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public String getMoney_count() {
            return money_count;
        }

        public void setMoney_count(String money_count) {
            this.money_count = money_count;
        }

        public List<List1Data> getList1() {
            return list1;
        }

        public void setList1(List<List1Data> list1) {
            this.list1 = list1;
        }

        public List<List2Data> getList2() {
            return list2;
        }

        public void setList2(List<List2Data> list2) {
            this.list2 = list2;
        }
    }
}
