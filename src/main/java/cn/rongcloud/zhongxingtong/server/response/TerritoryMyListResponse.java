/*
 * Holds a code, a message and a DataBean with a list of InfoData entries, each holding fourteen
 * strings that cover several name fields, prices, ids, counts and an activation field. Only
 * InfoData implements Serializable, so entries can be serialized individually while the response
 * itself cannot. No value is computed or checked here.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class TerritoryMyListResponse {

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
     * Static and Serializable, so an entry carries no reference to an outer instance and
     * serializes as its own fourteen strings.
     */
    public static class InfoData implements Serializable {

        private String cun_name;
        private String status_name;
        /**
         * sell_price and price are separate text values, and nothing relates one to the other.
         */
        private String sell_price;
        private String price;
        /**
         * Free text; allowed values are not checked here.
         */
        private String type;
        /**
         * sell_id and id are independent strings, and either may be null.
         */
        private String sell_id;
        private String id;
        /**
         * prive_name, city_name, area_name, region_name and cun_name are stored independently, so
         * nothing keeps them consistent with each other.
         */
        private String prive_name;
        private String city_name;
        private String area_name;
        private String region_name;
        /**
         * shou_num and run_money are text; summing them across entries needs each parsed, and the
         * caller must handle a null or non-numeric value.
         */
        private String shou_num;
        private String run_money;
        /**
         * A string rather than a boolean, so checks must compare text.
         */
        private String is_activation;

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getSell_price() {
            return sell_price;
        }

        public void setSell_price(String sell_price) {
            this.sell_price = sell_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSell_id() {
            return sell_id;
        }

        public void setSell_id(String sell_id) {
            this.sell_id = sell_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getShou_num() {
            return shou_num;
        }

        public void setShou_num(String shou_num) {
            this.shou_num = shou_num;
        }

        public String getRun_money() {
            return run_money;
        }

        public void setRun_money(String run_money) {
            this.run_money = run_money;
        }

        public String getIs_activation() {
            return is_activation;
        }

        public void setIs_activation(String is_activation) {
            this.is_activation = is_activation;
        }
    }

    public static class DataBean {

        /**
         * Null until set; because DataBean is not Serializable, serializing it throws even though
         * its elements are Serializable.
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
