/*
 * Models a reply with an integer status code, a message and a data object that holds a list of
 * InfoData entries and one InfoData record on its own, both of the same type. InfoData mixes nine
 * strings with one boolean, select.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoQianBaoResponse {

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

        /**
         * The only primitive in InfoData, so it defaults to false; being a plain per-object field,
         * it can be flipped on one list entry without touching the others.
         */
        private boolean select;
        /**
         * id is text, so entries are matched with equals.
         */
        private String id;
        /**
         * money and the hongbao_ values are strings, so any sum or comparison must parse them
         * first and throws on blank or malformed text.
         */
        private String money;
        private String level_count;
        private String nickname;
        private String face;
        private String hongbao_count;
        private String hongbao_money;
        private String hongbao_tx;
        private String hongbao_gz;

        /**
         * Bean rules give boolean getters the is prefix, which is why this is isSelect rather than
         * getSelect and why the property name stays select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLevel_count() {
            return level_count;
        }

        public void setLevel_count(String level_count) {
            this.level_count = level_count;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getHongbao_count() {
            return hongbao_count;
        }

        public void setHongbao_count(String hongbao_count) {
            this.hongbao_count = hongbao_count;
        }

        public String getHongbao_money() {
            return hongbao_money;
        }

        public void setHongbao_money(String hongbao_money) {
            this.hongbao_money = hongbao_money;
        }

        public String getHongbao_tx() {
            return hongbao_tx;
        }

        public void setHongbao_tx(String hongbao_tx) {
            this.hongbao_tx = hongbao_tx;
        }

        public String getHongbao_gz() {
            return hongbao_gz;
        }

        public void setHongbao_gz(String hongbao_gz) {
            this.hongbao_gz = hongbao_gz;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        /**
         * The lone record uses the same type as the list entries, so it has a select flag too,
         * which reads false unless something sets it.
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
