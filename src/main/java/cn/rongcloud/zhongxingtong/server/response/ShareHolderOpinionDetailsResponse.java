/*
 * Holds a result whose data nests one InfoBean, which pairs a content string and an img string
 * with a list of ListBean entries. A reader goes getData, getInfo, then getList, and each link is
 * null in a new instance, so every level needs a check before the next call. Setters store what
 * they receive, with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShareHolderOpinionDetailsResponse {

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
     * Entry type for InfoBean's list, declared at the outer level but referenced only from
     * DataBean.InfoBean. All five values, id and addtime included, are strings, so numeric ids or
     * time ordering need parsing by the caller.
     */
    public static class ListBean {

        private String id;
        private String nickname;
        private String content;
        private String addtime;
        private String face;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * The one payload under DataBean; it holds a single content and img beside the list of
         * entries.
         */
        public static class InfoBean {

            private String content;
            /**
             * getList returns this same list object, with no copy, so edits by a caller change
             * what later readers see.
             */
            private List<ListBean> list;
            private String img;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
