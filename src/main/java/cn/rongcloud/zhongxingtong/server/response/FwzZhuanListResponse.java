/*
 * Holds a code, a message and a DataBean that pairs a count String with a list of InfoData
 * entries. InfoData is the only type in this file that implements Serializable, so its instances
 * can go through standard Java object serialization; the outer response and DataBean do not
 * implement it. count is kept apart from the list, so nothing guarantees it matches the number of
 * entries.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class FwzZhuanListResponse {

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
     * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
     * class shape. Adding, removing or renaming a field changes that value, and bytes written
     * before the change then fail to deserialize with InvalidClassException.
     */
    public static class InfoData implements Serializable {

        /**
         * All fields are Strings, which are themselves Serializable, so serializing an entry needs
         * no extra handling.
         */
        private String sell_id;

        public String getSell_id() {
            return sell_id;
        }

        public void setSell_id(String sell_id) {
            this.sell_id = sell_id;
        }

        private String sell_user_face;
        private String sell_user_nickname;
        /**
         * Two time-like fields, time and ctime, exist side by side; both are raw Strings, and
         * neither is parsed or compared to the other.
         */
        private String time;
        private String cun_name;
        /**
         * original_price and sell_price are both text, so a numeric comparison needs parsing,
         * since as Strings "80" sorts after "100".
         */
        private String original_price;
        private String sell_price;
        private String shou_num;
        /**
         * prive_name, city_name, area_name and region_name are set separately and not checked to
         * form a consistent place; one can be null while the others are set.
         */
        private String prive_name;
        private String city_name;
        private String area_name;
        private String region_name;
        private String give_stock;
        private String status_name;
        private String ctime;

        public String getSell_user_face() {
            return sell_user_face;
        }

        public void setSell_user_face(String sell_user_face) {
            this.sell_user_face = sell_user_face;
        }

        public String getSell_user_nickname() {
            return sell_user_nickname;
        }

        public void setSell_user_nickname(String sell_user_nickname) {
            this.sell_user_nickname = sell_user_nickname;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getPrive_name() {
            return prive_name;
        }

        public void setPrive_name(String prive_name) {
            this.prive_name = prive_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getGive_stock() {
            return give_stock;
        }

        public void setGive_stock(String give_stock) {
            this.give_stock = give_stock;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }

    public static class DataBean {

        /**
         * Set independently of list, so it need not equal list.size(); for example count may read
         * "25" while list holds 10 entries, since no code ties the two together.
         */
        private String count;
        /**
         * Holds the InfoData entries by reference and is null until set, so guard before iterating
         * or passing the entries on.
         */
        private List<InfoData> list;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
