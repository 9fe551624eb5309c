/*
 * Holds a record list reply: code, msg and a DataBean with a send_type string and a list of
 * InfoBean rows. Each row pairs an intro text with integral and balance amounts and a create_time.
 * All row values are Strings, so summing or sorting by amount or time needs parsing first. The
 * list getter returns the stored reference, which is null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectDividendBonusIntegralListResponse {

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

        private String intro;
        private String integral;
        private String balance;
        private String create_time;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }

    public static class DataBean {

        /**
         * Belongs to DataBean rather than to each InfoBean row, so it is read once per response,
         * not per entry.
         */
        private String send_type;
        private List<InfoBean> list;

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
