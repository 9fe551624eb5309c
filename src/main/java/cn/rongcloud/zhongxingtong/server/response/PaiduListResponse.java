/*
 * Holds a list reply: code, msg and a DataBean whose list holds InfoData records of six String
 * fields each. Nothing here validates or converts anything. Numeric-looking values such as
 * total_price stay text, so any arithmetic or comparison must parse them first and handle null or
 * non-numeric input.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class PaiduListResponse {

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
     * Named InfoData rather than InfoBean, the name most sibling responses use for their list
     * element, so code written against those classes will not compile against this one unchanged.
     */
    public static class InfoData {

        private String code_num;
        private String photo;
        private String title;
        private String total_price;
        private String pay_time;
        /**
         * status is a String, not an int like the outer code field, so tests on it need string
         * equality rather than ==.
         */
        private String status;

        public String getCode_num() {
            return code_num;
        }

        public void setCode_num(String code_num) {
            this.code_num = code_num;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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
