/*
 * Holds a reply whose data payload is a list of InfoData entries, each with order_id, is_fa,
 * photo, create_time and name as Strings. The outer class adds code and message, and each accessor
 * only stores or returns its field, so the list getter gives back the same reference that was set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CircleTurnTableByMoneyPrizeListResponse {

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

        private String order_id;
        /**
         * is_fa is text, so code testing it compares Strings, and an unset value is null and must
         * be checked before equals is called on it.
         */
        private String is_fa;
        private String photo;
        /**
         * create_time is stored unparsed, so ordering entries by time needs either parsing or a
         * text format whose sort order matches time order.
         */
        private String create_time;
        private String name;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getIs_fa() {
            return is_fa;
        }

        public void setIs_fa(String is_fa) {
            this.is_fa = is_fa;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
