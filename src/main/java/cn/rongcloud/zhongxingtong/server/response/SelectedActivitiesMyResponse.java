/*
 * Holds an int code, a message and a DataBean that wraps a list of InfoData rows with six text
 * fields each. Callers go getData(), then getList(), then iterate, checking for null at each
 * layer.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class SelectedActivitiesMyResponse {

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
     * Fields and accessors are plain. activity_id is declared after the other methods, but it is
     * an ordinary member like the rest.
     */
    public static class InfoData {

        private String pay_time;
        private String status;
        private String title;
        private String num;
        /**
         * need_pay and num are text, so any sum across rows needs parsing by the caller.
         */
        private String need_pay;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }

        private String activity_id;

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }
    }

    public static class DataBean {

        /**
         * Null until setList is called. The getter returns the stored list, not a copy.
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
