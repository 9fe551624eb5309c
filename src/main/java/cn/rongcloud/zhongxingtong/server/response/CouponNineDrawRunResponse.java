/*
 * Holds code and msg plus a DataBean with a list of InfoData entries and a count String. Each
 * entry keeps three Strings, and every accessor only stores and returns its field.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CouponNineDrawRunResponse {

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

        private String goods_name;
        private String photo;
        /**
         * orderby is text, so ordering entries by it needs parsing: as Strings "10" sorts before
         * "2", while as ints 2 comes first.
         */
        private String orderby;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getOrderby() {
            return orderby;
        }

        public void setOrderby(String orderby) {
            this.orderby = orderby;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        /**
         * count is a separate String beside the list, not derived from it, so it need not equal
         * getList().size().
         */
        private String count;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
