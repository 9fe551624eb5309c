/*
 * Holds a reply made of an int code, a message and a DataBean, which pairs a list of ListData
 * entries with one InfoBean record. A caller reads getData(), then getList() or getInfo(). Each
 * level may be null until it is set, so every step needs a null check before use.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class RedPacketVideoQunListResponse {

    /**
     * Stays 0 until setCode is called, because int fields default to zero. No range of values is
     * enforced.
     */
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
     * One list entry with four text fields. img and img1 are separate fields, and nothing here
     * links one to the other.
     */
    public static class ListData {

        private String title;
        private String img;
        private String img1;
        /**
         * Kept as String, so a count must be parsed by the caller. Nothing here checks its format.
         */
        private String num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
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
         * The getter returns this same list reference, so changes made through it show up in the
         * bean.
         */
        private List<ListData> list;
        private InfoBean info;

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Stored as text like every field here, so parse it before doing any arithmetic.
             */
            private String money;
            private String level;
            private String face;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
