/*
 * Holds a code, a msg and a DataBean whose list carries InfoBean rows, each describing one entry
 * with eleven String fields. Of these types, only InfoBean implements Serializable, so a single
 * row can be passed where Java serialization is required. The outer response and DataBean do not
 * implement it, and writing them through ObjectOutputStream throws NotSerializableException. All
 * accessors are plain reads and writes with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class TransferListResponse {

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
     * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding,
     * removing or renaming a field changes that value, and a row serialized before such a change
     * fails to deserialize after it.
     */
    public static class InfoBean implements Serializable {

        private String type;
        private String ctime;
        private String status;
        /**
         * to_face and to_nickname sit beside face and nickname, so each row carries two
         * name-and-face pairs, kept independently of each other.
         */
        private String to_face;
        private String to_nickname;
        private String money;
        /**
         * This msg belongs to one row. It is a separate field from the outer response's msg, and
         * setting either leaves the other unchanged.
         */
        private String msg;
        private String face;
        private String nickname;
        /**
         * ctime and up_time are separate Strings, and nothing keeps up_time at or after ctime.
         */
        private String up_time;
        private String id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTo_face() {
            return to_face;
        }

        public void setTo_face(String to_face) {
            this.to_face = to_face;
        }

        public String getTo_nickname() {
            return to_nickname;
        }

        public void setTo_nickname(String to_nickname) {
            this.to_nickname = to_nickname;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUp_time() {
            return up_time;
        }

        public void setUp_time(String up_time) {
            this.up_time = up_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
