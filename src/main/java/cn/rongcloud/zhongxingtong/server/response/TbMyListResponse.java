/*
 * Holds a code, a message and a DataBean that pairs one InfoData with a list of InfoData and two
 * text fields. InfoData is Serializable while the outer response and DataBean are not, so only
 * single entries can go through Java serialization on their own. All fields are strings and are
 * returned exactly as set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.io.Serializable;
import java.util.List;

public class TbMyListResponse {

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
     * Serializable and static, so an instance carries no reference to an outer object and
     * serializes just its nine string fields.
     */
    public static class InfoData implements Serializable {

        private String intro;
        private String create_time;
        /**
         * balance and score are text, so any arithmetic needs them parsed first; nothing here
         * checks that they are numeric.
         */
        private String balance;
        private String score;
        private String id;
        private String face;
        private String nickname;
        /**
         * Held as plain text with no format check.
         */
        private String mobile;
        private String tb;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTb() {
            return tb;
        }

        public void setTb(String tb) {
            this.tb = tb;
        }
    }

    public static class DataBean {

        /**
         * info and list use the same InfoData type but are set separately, so info need not appear
         * in list.
         */
        private InfoData info;
        /**
         * tb_explain and tb_intro are plain text, separate from each entry's own intro.
         */
        private String tb_explain;
        private String tb_intro;
        /**
         * Null until set; DataBean itself is not Serializable, so serializing a whole DataBean
         * throws even though each element is Serializable.
         */
        private List<InfoData> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public String getTb_explain() {
            return tb_explain;
        }

        public void setTb_explain(String tb_explain) {
            this.tb_explain = tb_explain;
        }

        public String getTb_intro() {
            return tb_intro;
        }

        public void setTb_intro(String tb_intro) {
            this.tb_intro = tb_intro;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
