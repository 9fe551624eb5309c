/*
 * Holds a code, a msg and a DataBean whose list carries InfoData rows, each with an intro, a ctime
 * and a num, all Strings.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TgZhuanRangMxListResponse {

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
     * ctime is text, so rows keep whatever order they were given, and sorting by time needs
     * parsing first. num likewise needs parsing before any sum.
     */
    public static class InfoData {

        private String intro;
        private String ctime;
        private String num;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class DataBean {

        /**
         * The list is set by reference with no copy. A null list and an empty list are different
         * states that a reader must handle.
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
