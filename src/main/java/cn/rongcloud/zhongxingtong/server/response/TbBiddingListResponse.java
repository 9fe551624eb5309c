/*
 * Holds a code, a message and a DataBean that can carry both a list of InfoData entries and one
 * separate InfoData, so a single item and a collection share the same shape. Each InfoData holds
 * text fields for an item plus an optional EndInfoBean with face, nickname and tb. All values are
 * strings, and nothing here fills, filters or orders the list.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TbBiddingListResponse {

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
     * Used by both list and info in DataBean, so a field added here appears in both; being static,
     * it is built without an enclosing response.
     */
    public static class InfoData {

        private String goods_id;
        private String face_pic;
        private String title;
        private String intro;
        private String tb_price;
        private String status;
        private String is_yh;
        /**
         * May be null, and it is the only nested object in InfoData, so readers must check it
         * before calling getFace, getNickname or getTb.
         */
        private EndInfoBean end_info;
        /**
         * now_time and time are kept as text and are neither compared nor validated here.
         */
        private String now_time;
        private String time;
        /**
         * photo and face_pic are independent strings; setting one leaves the other unchanged.
         */
        private String photo;
        private String explain;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getFace_pic() {
            return face_pic;
        }

        public void setFace_pic(String face_pic) {
            this.face_pic = face_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getTb_price() {
            return tb_price;
        }

        public void setTb_price(String tb_price) {
            this.tb_price = tb_price;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_yh() {
            return is_yh;
        }

        public void setIs_yh(String is_yh) {
            this.is_yh = is_yh;
        }

        public EndInfoBean getEnd_info() {
            return end_info;
        }

        public void setEnd_info(EndInfoBean end_info) {
            this.end_info = end_info;
        }

        public String getNow_time() {
            return now_time;
        }

        public void setNow_time(String now_time) {
            this.now_time = now_time;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        /**
         * Static nested class with three unchecked strings; being a distinct type from JjSjBean,
         * it is not interchangeable with it.
         */
        public static class EndInfoBean {

            private String face;
            private String nickname;
            private String tb;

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

            public String getTb() {
                return tb;
            }

            public void setTb(String tb) {
                this.tb = tb;
            }
        }
    }

    /**
     * Groups the payload so that callers read either getList() or getInfo(), depending on which
     * was set.
     */
    public static class DataBean {

        /**
         * list and info are independent: either, both or neither may be set, and info need not be
         * an element of list.
         */
        private List<InfoData> list;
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
