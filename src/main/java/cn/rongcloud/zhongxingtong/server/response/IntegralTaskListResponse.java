/*
 * Holds the result of a task listing request: code and msg with a DataBean that wraps a list of
 * InfoData entries. Each entry is a flat group of String fields with no parsing or checks. Flags
 * such as is_ok therefore arrive as text, and the caller decides how to read them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class IntegralTaskListResponse {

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
     * Plain holder for one entry. All six fields start null, and nothing here enforces any
     * relation between them.
     */
    public static class InfoData {

        private String url_type;
        private String is_ok;
        private String photo;
        private String title;
        private String send_name;
        private String intro;

        public String getUrl_type() {
            return url_type;
        }

        public void setUrl_type(String url_type) {
            this.url_type = url_type;
        }

        public String getIs_ok() {
            return is_ok;
        }

        public void setIs_ok(String is_ok) {
            this.is_ok = is_ok;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSend_name() {
            return send_name;
        }

        public void setSend_name(String send_name) {
            this.send_name = send_name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    public static class DataBean {

        /**
         * The getter and setter pass the list reference straight through, so a caller that edits
         * it edits the stored list.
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
