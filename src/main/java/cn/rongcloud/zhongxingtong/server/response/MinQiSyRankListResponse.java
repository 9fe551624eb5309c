/*
 * Holds a ranking reply as plain mutable objects: code and msg sit at the top level, and data
 * carries one DataBean whose info and list both use the same InfoBean type. Every getter returns
 * the stored reference and every setter stores what it is given, null included. A caller reading
 * data.getList() must therefore check both data and list for null first.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A company's distributor income ranking, with the user's own place.
 */
public class MinQiSyRankListResponse {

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
         * info and each element of list share InfoBean, so adding or renaming a field in InfoBean
         * changes both the single entry and every ranked entry.
         */
        private InfoBean info;
        private List<InfoBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoBean {

        private String shop_name;
        private String nickname;
        private String face;
        /**
         * fenhong and number are kept as Strings, so a caller that sorts or sums them must parse
         * them itself, and a null value must be checked before parsing.
         */
        private String fenhong;
        private String number;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getFenhong() {
            return fenhong;
        }

        public void setFenhong(String fenhong) {
            this.fenhong = fenhong;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
