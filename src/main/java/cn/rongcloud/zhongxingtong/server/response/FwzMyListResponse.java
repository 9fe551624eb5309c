/*
 * Holds a code, a message and a DataBean with one list of InfoData entries, each made of nine
 * String fields. No value is parsed, defaulted or cross-checked, so prices, counts and flags all
 * arrive as raw text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class FwzMyListResponse {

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
     * Each entry holds nine Strings: shou_num, adds, now_price, sell_price, id, status_name,
     * level_name, level and is_sell.
     */
    public static class InfoData {

        private String shou_num;
        private String adds;
        /**
         * Both prices are Strings, so comparing them needs parsing first, because a text
         * comparison ranks "9.00" above "10.00".
         */
        private String now_price;
        private String sell_price;
        private String id;
        private String status_name;
        private String level_name;
        /**
         * level and level_name are set separately, so nothing keeps the value and its display text
         * consistent.
         */
        private String level;
        /**
         * A flag held as text rather than a boolean; callers compare its String value.
         */
        private String is_sell;

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getAdds() {
            return adds;
        }

        public void setAdds(String adds) {
            this.adds = adds;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_sell() {
            return is_sell;
        }

        public void setIs_sell(String is_sell) {
            this.is_sell = is_sell;
        }
    }

    public static class DataBean {

        /**
         * Stored by reference and null until setList runs, so an unset list is not the same as an
         * empty one.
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
