/*
 * Lists ListBean entries under a reply code and message, each a name paired with an id. ListBean
 * is nested inside DataBean, so outside code names it YuanAddsListResponse.DataBean.ListBean.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class YuanAddsListResponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String name;
            /**
             * The id is text, not a number, so matching entries needs equals() rather than ==,
             * which compares references.
             */
            private String id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
