/*
 * Models a reply with an integer status code, a message and a data object that holds a list of
 * HongData entries of six strings each, plus an info record with a single money string. Every
 * value is text, so amounts must be parsed by the code that uses them.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoListResponse {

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
     * Element type of hong_list. Its id is a string, so matching an entry by id uses equals, not
     * ==.
     */
    public static class HongData {

        /**
         * type is a string, so branching on it compares text.
         */
        private String type;
        private String img;
        private String title;
        /**
         * The money of each entry is independent of the money in DataBean.InfoBean; nothing here
         * links or sums the two.
         */
        private String money;
        private String id;
        private String hb_cover;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHb_cover() {
            return hb_cover;
        }

        public void setHb_cover(String hb_cover) {
            this.hb_cover = hb_cover;
        }
    }

    /**
     * Holds three strings, img, nickname and level; level is text, so ordering by it needs parsing
     * first.
     */
    public static class MsgData {

        private String img;
        private String nickname;
        private String level;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    public static class DataBean {

        /**
         * Null until set; the getter returns the stored list itself.
         */
        private List<HongData> hong_list;
        private InfoBean info;

        public List<HongData> getHong_list() {
            return hong_list;
        }

        public void setHong_list(List<HongData> hong_list) {
            this.hong_list = hong_list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Distinct from the InfoBean of other replies, so outside code names it
         * RedPacketVideoListResponse.DataBean.InfoBean.
         */
        public static class InfoBean {

            /**
             * The only value in the record; it reads null if the record was set but this field
             * never was.
             */
            private String money;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
