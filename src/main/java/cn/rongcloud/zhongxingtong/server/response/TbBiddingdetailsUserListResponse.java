/*
 * Holds a code, a message and a DataBean whose list carries InfoData entries, each with face,
 * nickname, tb and ctime strings. The entries keep whatever order the list had when setList was
 * called.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TbBiddingdetailsUserListResponse {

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

        private String face;
        private String nickname;
        private String tb;
        /**
         * ctime is text, so sorting entries by time needs parsing; this class does no sorting.
         */
        private String ctime;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTb() {
            return tb;
        }

        public void setTb(String tb) {
            this.tb = tb;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }

    public static class DataBean {

        /**
         * Null until set; setList keeps the passed list reference, so the response and the caller
         * share one list.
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
