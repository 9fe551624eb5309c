/*
 * Holds code and msg plus a DataBean listing InfoData entries of six String fields each. Each
 * accessor pair only stores and returns its field, so no value is checked, trimmed or converted,
 * and any field never set reads as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CultureArtMyCanListResponse {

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

        private String title;
        private String create_time;
        /**
         * order_id is text and should be compared with equals; any leading zeros are kept, which a
         * numeric parse would drop.
         */
        private String order_id;
        private String intro;
        /**
         * ao and need_pay are Strings; a caller doing arithmetic on them must parse both, and a
         * null in either makes Double.parseDouble throw NullPointerException.
         */
        private String ao;
        private String need_pay;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getAo() {
            return ao;
        }

        public void setAo(String ao) {
            this.ao = ao;
        }

        public String getNeed_pay() {
            return need_pay;
        }

        public void setNeed_pay(String need_pay) {
            this.need_pay = need_pay;
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs, and stored by reference rather than copied.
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
