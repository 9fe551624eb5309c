/*
 * Wraps a reply code and message around a data block whose list holds InfoBean entries, each
 * pairing a text msg with a face. The outer msg and InfoBean.msg are separate fields. getMsg() on
 * the wrapper returns the reply message, while an entry's getMsg() returns that entry's own text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class VideoShopDetailsMsgResponse {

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

    public static class InfoBean {

        private String msg;
        private String face;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs, and the getter returns the stored list itself, not a copy.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
