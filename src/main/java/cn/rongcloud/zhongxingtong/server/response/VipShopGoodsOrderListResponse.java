/*
 * Lists order rows under a reply code and message, each InfoBean row holding order_id, user_name,
 * ctime, type, money and title. InfoBean sits on the outer class, and DataBean uses it only as its
 * list element type. Every row value is text, so amounts and times need parsing by the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class VipShopGoodsOrderListResponse {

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

        private String order_id;
        private String user_name;
        private String ctime;
        /**
         * Text with no values defined here, so code that branches on it must compare strings.
         */
        private String type;
        /**
         * An amount held as text. Summing rows with new BigDecimal(money) avoids double rounding,
         * where 0.1 + 0.2 as doubles gives 0.30000000000000004.
         */
        private String money;
        private String title;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
