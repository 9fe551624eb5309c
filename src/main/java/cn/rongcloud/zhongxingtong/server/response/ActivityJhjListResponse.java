/*
 * Models a list reply whose entries each carry shop_id, log_id, quota, money, shop_name,
 * create_time, end_time and is_used as text. Data passes only through the getters and setters,
 * which keep references unchanged, so an unset list or field reads as null. Nothing here parses
 * amounts or times or checks dates; callers must do that from the raw text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ActivityJhjListResponse {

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

        private String shop_id;
        private String log_id;
        /**
         * quota and money are text, so parse them before comparing: as Strings,
         * "100".compareTo("20") is negative even though 100 exceeds 20.
         */
        private String quota;
        private String money;
        private String shop_name;
        private String create_time;
        /**
         * create_time and end_time are separate text values; comparing end_time with the current
         * time needs parsing first.
         */
        private String end_time;
        /**
         * is_used is a text flag; test it with equals, since == on Strings compares identity.
         */
        private String is_used;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLog_id() {
            return log_id;
        }

        public void setLog_id(String log_id) {
            this.log_id = log_id;
        }

        public String getQuota() {
            return quota;
        }

        public void setQuota(String quota) {
            this.quota = quota;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getIs_used() {
            return is_used;
        }

        public void setIs_used(String is_used) {
            this.is_used = is_used;
        }
    }

    public static class DataBean {

        private List<InfoData> list;

        /**
         * Returns the stored list itself, not a copy, and null when never set.
         */
        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
