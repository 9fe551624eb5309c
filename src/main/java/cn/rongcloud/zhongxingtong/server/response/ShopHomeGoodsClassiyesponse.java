/*
 * Holds a coded result whose DataBean wraps a list of GoodsClassiy entries, each made of an id
 * string, a name string and a mutable is_select flag.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopHomeGoodsClassiyesponse {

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

    public static class GoodsClassiy {

        /**
         * Primitive boolean, so it starts false and is never null; its getter is named
         * isIs_select, and nothing here clears the flag on other entries when one is set.
         */
        private boolean is_select;
        private String cate_id;
        private String cate_name;

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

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
    }

    public static class DataBean {

        /**
         * Stored and returned by reference, so flags changed on its entries are seen by every
         * holder of this DataBean.
         */
        private List<GoodsClassiy> list;

        public List<GoodsClassiy> getList() {
            return list;
        }

        public void setList(List<GoodsClassiy> list) {
            this.list = list;
        }
    }
}
