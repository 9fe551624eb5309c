/*
 * Holds an int code, a message and a DataBean that wraps a single list of InfoData rows, each with
 * five text fields. Callers go getData(), then getList(), then iterate, checking for null at each
 * layer.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class SalesmanXiaListResponse {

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
     * One row with plain accessors. Every getter returns the stored String unchanged.
     */
    public static class InfoData {

        private String face;
        private String nickname;
        /**
         * Money and count values are Strings, so totals or comparisons across rows need parsing by
         * the caller. No format is checked.
         */
        private String sale_money;
        private String sale_num;
        private String end_money;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSale_money() {
            return sale_money;
        }

        public void setSale_money(String sale_money) {
            this.sale_money = sale_money;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getEnd_money() {
            return end_money;
        }

        public void setEnd_money(String end_money) {
            this.end_money = end_money;
        }
    }

    public static class DataBean {

        /**
         * The only content of DataBean. The getter returns the stored list itself, and it is null
         * until setList is called.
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
