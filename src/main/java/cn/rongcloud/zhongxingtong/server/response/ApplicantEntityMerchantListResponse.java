/*
 * Carries a list reply: code, msg and a DataBean holding a List of InfoData rows. Each row has
 * seven string fields, including id, shop_name, address, status and juli. getData().getList()
 * yields the rows in whatever order they were set, and no accessor filters, sorts or converts
 * them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityMerchantListResponse {

    /**
     * Being a primitive int, it holds 0 until setCode is called.
     */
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
     * The id field and its accessors sit above the other fields. Where they are placed in the
     * class has no effect on behaviour.
     */
    public static class InfoData {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String img;
        private String status;
        /**
         * Held as a String like the rest, so any numeric use must parse it first and handle text
         * that does not parse.
         */
        private String juli;
        private String shop_name;
        private String address;
        private String addtime;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getJuli() {
            return juli;
        }

        public void setJuli(String juli) {
            this.juli = juli;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs, and getList returns this same reference. An empty list and an
         * unset one therefore differ: size 0 versus null.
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
