/*
 * Holds code and msg plus a DataBean whose list carries InfoData entries of seven String fields
 * each, read and written through plain accessors. Nothing here computes one field from another;
 * any relation between my_price and actual, for example, is left to whoever fills them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CultureArtMyListResponse {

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

        private String goods_id;
        private String title;
        private String intro;
        private String my_ao;
        /**
         * my_price is text, so summing it over entries needs parsing: "1.5" and "2" give 3.5 as
         * doubles.
         */
        private String my_price;
        private String actual;
        /**
         * status is a String, so checks against a state must use equals: comparing it to a literal
         * with == can be false even when the text matches, since a String built at run time is a
         * different object.
         */
        private String status;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMy_ao() {
            return my_ao;
        }

        public void setMy_ao(String my_ao) {
            this.my_ao = my_ao;
        }

        public String getMy_price() {
            return my_price;
        }

        public void setMy_price(String my_price) {
            this.my_price = my_price;
        }

        public String getActual() {
            return actual;
        }

        public void setActual(String actual) {
            this.actual = actual;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class DataBean {

        /**
         * getList returns null until setList runs, so check before iterating.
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
