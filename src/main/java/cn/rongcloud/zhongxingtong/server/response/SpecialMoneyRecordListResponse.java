/*
 * Models a record list reply: a code, a message and a DataBean whose list holds InfoBean entries,
 * each carrying a type name, a creation time, a photo field and an amount. Every entry field is a
 * String kept exactly as set, and the data object, the list and each field stay null until their
 * setters run, so each level needs a null check.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class SpecialMoneyRecordListResponse {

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
     * One record entry; its four fields are independent strings with no rule linking them.
     */
    public static class InfoBean {

        private String type_name;
        private String create_time;
        private String photo;
        /**
         * Amount as text; parse it before totalling, for example "1.50" plus "2.25" gives 3.75.
         */
        private String money;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {

        /**
         * The stored list reference is returned as is, without a copy.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
