/*
 * Holds a reply made of an integer code, a text message and a nested data payload, where the
 * payload carries one InfoBean record and a list of ListBean entries. Every accessor only stores
 * or returns its field, with no checks or conversion, so fields that are never set stay null and
 * code stays 0. The nested classes are static, so InfoBean and ListBean objects can be built and
 * filled on their own before being attached through the setters.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class BingdingAliResponse {

    /**
     * Defaults to 0 until setCode runs, so a reply whose code was never set cannot be told apart
     * from one whose code really was 0.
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
     * Groups the single info record with the list; either may be null if its setter was never
     * called.
     */
    public static class DataBean {

        private InfoBean info;
        /**
         * getList hands back this same list reference, not a copy, so adding to or removing from
         * the returned list changes what this object holds.
         */
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All thirteen fields are Strings, including those whose names start with is_, so callers
         * compare them as text or parse them themselves; nothing here checks their format.
         */
        public static class InfoBean {

            private String is_bank;
            private String is_ali;
            private String bank_realname;
            private String bank_name;
            private String bank_num;
            private String bank_branch;
            private String ali_realname;
            private String ali_num;
            private String realname;
            private String bank_des;
            private String ali_des;
            private String is_activation;
            /**
             * lock_stock is a String like the rest, so any arithmetic on it needs parsing first,
             * and that parsing fails on null or non-numeric text.
             */
            private String lock_stock;

            public String getIs_bank() {
                return is_bank;
            }

            public void setIs_bank(String is_bank) {
                this.is_bank = is_bank;
            }

            public String getIs_ali() {
                return is_ali;
            }

            public void setIs_ali(String is_ali) {
                this.is_ali = is_ali;
            }

            public String getBank_realname() {
                return bank_realname;
            }

            public void setBank_realname(String bank_realname) {
                this.bank_realname = bank_realname;
            }

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }

            public String getBank_branch() {
                return bank_branch;
            }

            public void setBank_branch(String bank_branch) {
                this.bank_branch = bank_branch;
            }

            public String getAli_realname() {
                return ali_realname;
            }

            public void setAli_realname(String ali_realname) {
                this.ali_realname = ali_realname;
            }

            public String getAli_num() {
                return ali_num;
            }

            public void setAli_num(String ali_num) {
                this.ali_num = ali_num;
            }

            public String getRealname() {
                return realname;
            }

            public void setRealname(String realname) {
                this.realname = realname;
            }

            public String getBank_des() {
                return bank_des;
            }

            public void setBank_des(String bank_des) {
                this.bank_des = bank_des;
            }

            public String getAli_des() {
                return ali_des;
            }

            public void setAli_des(String ali_des) {
                this.ali_des = ali_des;
            }

            public String getIs_activation() {
                return is_activation;
            }

            public void setIs_activation(String is_activation) {
                this.is_activation = is_activation;
            }

            public String getLock_stock() {
                return lock_stock;
            }

            public void setLock_stock(String lock_stock) {
                this.lock_stock = lock_stock;
            }
        }

        /**
         * Carries only a name String; an entry whose name was never set returns null from getName.
         */
        public static class ListBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
