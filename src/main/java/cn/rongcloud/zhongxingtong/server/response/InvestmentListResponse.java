/*
 * Holds a listing result whose DataBean offers two views built from one type: a list of InfoData
 * rows and a single InfoData under info. The two fields are independent, so a caller may find
 * either, both or neither set. The single info need not be one of the list's entries. Every row
 * field, including all_price, have_price and jindu, is a String, which leaves any numeric work to
 * the caller.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class InvestmentListResponse {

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
     * Shared by both list and info, so adding a field here adds it to both.
     */
    public static class InfoData {

        private String goods_id;
        private String photo;
        private String title;
        private String all_price;
        private String have_price;
        private String have_num;
        private String crowd_time;
        private String jindu;
        /**
         * Raw status text, with no set of allowed values checked here.
         */
        private String status;
        private String ao;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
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

        public String getAll_price() {
            return all_price;
        }

        public void setAll_price(String all_price) {
            this.all_price = all_price;
        }

        public String getHave_price() {
            return have_price;
        }

        public void setHave_price(String have_price) {
            this.have_price = have_price;
        }

        public String getHave_num() {
            return have_num;
        }

        public void setHave_num(String have_num) {
            this.have_num = have_num;
        }

        public String getCrowd_time() {
            return crowd_time;
        }

        public void setCrowd_time(String crowd_time) {
            this.crowd_time = crowd_time;
        }

        public String getJindu() {
            return jindu;
        }

        public void setJindu(String jindu) {
            this.jindu = jindu;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAo() {
            return ao;
        }

        public void setAo(String ao) {
            this.ao = ao;
        }
    }

    public static class DataBean {

        /**
         * Only setList sets this field; setInfo does not touch it.
         */
        private List<InfoData> list;
        /**
         * Independent of list. A change to this object shows up in the list only if the same
         * instance is stored in both.
         */
        private InfoData info;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
