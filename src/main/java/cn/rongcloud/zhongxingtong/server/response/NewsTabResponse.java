/*
 * Holds a category list: data wraps a list of ListBean, each a name and id pair held as Strings,
 * with ListBean nested inside DataBean.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class NewsTabResponse {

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

    public static class DataBean {

        /**
         * Null until setList is called. The list keeps whatever order it was given in, since
         * nothing here sorts it.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String cate_name;
            /**
             * cate_id is a String, so matching it against another id means comparing text, and
             * "01" would not equal "1".
             */
            private String cate_id;

            public String getCate_name() {
                return cate_name;
            }

            public void setCate_name(String cate_name) {
                this.cate_name = cate_name;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }
        }
    }
}
