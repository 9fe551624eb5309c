/*
 * Holds a list of InfoData entries inside a DataBean beneath code and msg. Each entry has eight
 * String fields and sixteen plain accessors with no checks, so absent fields read as null. Fields
 * such as id, type and addtime are text too: type must be compared with equals, and addtime needs
 * parsing before entries can be ordered by time.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class CollectionListResponse {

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

        private String content;
        private String title;
        private String img_send;
        /**
         * id is text, so "12".compareTo("9") is negative and sorting entries by id as Strings puts
         * 12 ahead of 9; parse it first for numeric order.
         */
        private String id;
        private String type;
        /**
         * Kept as an opaque String; nothing here parses or splits it.
         */
        private String extra;
        private String nickname;
        private String addtime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg_send() {
            return img_send;
        }

        public void setImg_send(String img_send) {
            this.img_send = img_send;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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
         * Null until setList runs, and stored by reference rather than copied.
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
