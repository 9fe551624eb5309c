/*
 * Holds a result whose DataBean carries both a list of InfoData and one separate InfoData, so a
 * single record and the list entries share one shape. Each InfoData is seven strings, and setters
 * store them as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShareHolderOpinionResponse {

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

        private String id;
        private String img;
        private String content;
        private String addtime;
        private String nickname;
        /**
         * num and is_admin are text, so reading a count or flag means parsing or comparing the
         * string, and null must be handled.
         */
        private String num;
        private String is_admin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIs_admin() {
            return is_admin;
        }

        public void setIs_admin(String is_admin) {
            this.is_admin = is_admin;
        }
    }

    public static class DataBean {

        /**
         * getList returns this same list object given to setList.
         */
        private List<InfoData> list;
        /**
         * Uses the same InfoData type as the list entries; either one may be present without the
         * other, and both are null in a new instance.
         */
        private InfoData info;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }
    }
}
