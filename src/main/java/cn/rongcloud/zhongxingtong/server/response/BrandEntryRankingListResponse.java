/*
 * Holds a reply whose data payload is a list of InfoData entries, each with id, shop_id, logo_url,
 * name and ping_num as Strings. The getters return the stored fields and the list reference
 * unchanged, so entries keep whatever order the list had when setList was called; nothing here
 * sorts them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class BrandEntryRankingListResponse {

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

        private String id;
        private String shop_id;
        private String logo_url;
        private String name;
        /**
         * ping_num is text, so sorting entries by it numerically needs parsing first; a plain
         * String comparison puts "10" before "9" because '1' sorts before '9'.
         */
        private String ping_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPing_num() {
            return ping_num;
        }

        public void setPing_num(String ping_num) {
            this.ping_num = ping_num;
        }
    }

    public static class DataBean {

        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
