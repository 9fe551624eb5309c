/*
 * Holds a reply's code and message plus a DataBean with its own msg string, a list of ZxClassData
 * items and a face string.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.ZxClassData;
import java.util.List;

public class ZxClassResponse {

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
         * This msg is separate from the outer one. The two are independent fields, so setting one
         * leaves the other unchanged.
         */
        private String msg;
        /**
         * Stored by reference exactly as passed to setList; null until set, and an empty list
         * stays empty.
         */
        private List<ZxClassData> list;
        private String face;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ZxClassData> getList() {
            return list;
        }

        public void setList(List<ZxClassData> list) {
            this.list = list;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
