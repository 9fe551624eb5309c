/*
 * Holds a code, a msg and a DataBean that pairs a list of InfoBean entries, each with one photo
 * String, with a separate now_price String.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TgShopAdvListResponse {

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

        private String photo;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    public static class DataBean {

        /**
         * The list and now_price are independent fields, so setting one leaves the other
         * untouched. setList keeps the given list object itself rather than a copy, so edits to it
         * show through getList.
         */
        private List<InfoBean> list;
        private String now_price;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }
    }
}
