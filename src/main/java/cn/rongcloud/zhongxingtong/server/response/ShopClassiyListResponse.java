/*
 * Holds a result whose data is a DataBean wrapping a list of InfoData rows, each a cate_id,
 * cate_name and shop_num string. A reader goes getData, getList, then each row; a new instance
 * holds null at the first two steps, so each needs a check.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopClassiyListResponse {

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

        private String cate_id;
        private String cate_name;
        /**
         * A count kept as text: summing it needs a parse, and "9" sorts after "10" when compared
         * as strings.
         */
        private String shop_num;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }

        public String getShop_num() {
            return shop_num;
        }

        public void setShop_num(String shop_num) {
            this.shop_num = shop_num;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object, with no copy.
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
