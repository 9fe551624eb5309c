/*
 * Holds a code, a message and a DataBean whose list carries TGBulidMsg entries, each pairing a
 * msessage string with a face string. Callers reach an entry through getData().getList(), and both
 * steps may return null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TGBulidStatusResponse {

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
     * Static nested class, so it can be created without an enclosing response.
     */
    public static class TGBulidMsg {

        private String msessage;
        private String face;

        public String getMsessage() {
            return msessage;
        }

        public void setMsessage(String msessage) {
            this.msessage = msessage;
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
         * Null until setList is called; setList keeps the caller's list reference rather than a
         * copy, so later changes to that list show through getList.
         */
        private List<TGBulidMsg> list;

        public List<TGBulidMsg> getList() {
            return list;
        }

        public void setList(List<TGBulidMsg> list) {
            this.list = list;
        }
    }
}
