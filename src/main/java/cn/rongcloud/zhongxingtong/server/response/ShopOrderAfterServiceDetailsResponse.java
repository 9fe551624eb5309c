/*
 * Wraps a list of TypeData entries, each a name, an id and a select flag, under the usual code and
 * msg fields; the list is null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopOrderAfterServiceDetailsResponse {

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

    public static class TypeData {

        /**
         * A boolean defaults to false, so every entry starts unselected until setSelect runs; the
         * getter uses the is prefix, which JavaBeans tooling reads as the property select.
         */
        private boolean select;
        private String name;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Declared after the name accessors, but field order does not affect storage; like name,
         * it stays null until set.
         */
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class DataBean {

        private List<TypeData> list;

        public List<TypeData> getList() {
            return list;
        }

        public void setList(List<TypeData> list) {
            this.list = list;
        }
    }
}
