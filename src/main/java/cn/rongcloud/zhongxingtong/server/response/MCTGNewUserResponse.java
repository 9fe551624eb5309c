/*
 * Holds TGNewUser rows under data.list, each holding the Strings str and face, beside the status
 * code and message, and the rows keep the order of the list they were set with.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The latest buyers, shown one by one.
 */
public class MCTGNewUserResponse {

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
         * Stored as given, so the order of entries is exactly the list's order.
         */
        private List<TGNewUser> list;

        public List<TGNewUser> getList() {
            return list;
        }

        public void setList(List<TGNewUser> list) {
            this.list = list;
        }
    }

    public static class TGNewUser {

        private String str;
        /**
         * A plain String, and nothing here checks its form.
         */
        private String face;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
