/*
 * Holds a reply whose data is a list of entries, each pairing a link_name with a link_picture. The
 * list is stored and returned as the same reference without copying, so changes a caller makes
 * through getList() are seen by every later reader.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class GetLinkUrlReponse {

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
         * Null, not empty, until setList is called, so an empty list and a missing one need
         * separate checks.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String link_name;
            private String link_picture;

            public String getLink_name() {
                return link_name;
            }

            public void setLink_name(String link_name) {
                this.link_name = link_name;
            }

            public String getLink_picture() {
                return link_picture;
            }

            public void setLink_picture(String link_picture) {
                this.link_picture = link_picture;
            }
        }
    }
}
