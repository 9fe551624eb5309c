/*
 * Holds a reply listing result: code and msg plus a DataBean whose list holds InfoData entries of
 * four String fields. Nothing orders, filters or checks the entries, so they keep whatever order
 * the list had when setList ran.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class InvestmentReplyListResponse {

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
     * Plain entry holder. create_time is kept as text, so ordering by time requires the caller to
     * parse it.
     */
    public static class InfoData {

        private String nickname;
        private String create_time;
        private String content;
        private String photo;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    public static class DataBean {

        /**
         * The same reference goes in and out, and an absent list stays null rather than empty.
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
