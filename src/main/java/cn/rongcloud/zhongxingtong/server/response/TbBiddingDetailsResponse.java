/*
 * Holds a code, a message and a DataBean with one nested InfoBean that carries the details of a
 * single item: two time values, an image, text, several price and count values, a status, order
 * and flag fields, and a nested JjSjBean with face, nickname and tb. Every scalar is a String, so
 * parsing and validation happen wherever the values are used. The levels are reached as
 * getData().getInfo().getJj_sj(), and any level may be null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TbBiddingDetailsResponse {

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
     * Holds only the single InfoBean; unlike the list responses in this package, this DataBean has
     * no list.
     */
    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Static nested class, so it can be created without a DataBean instance.
         */
        public static class InfoBean {

            /**
             * now_time and time are both text; comparing them, for example to work out a remaining
             * duration, needs both parsed first, and nothing here keeps them consistent.
             */
            private String now_time;
            private String time;
            private String face_pic;
            private String title;
            private String intro;
            /**
             * tb_money, tb_price and price are separate text values, and nothing enforces any
             * relation between them; as strings they keep whatever formatting they were set with.
             */
            private String tb_money;
            private String cy_people;
            private String tb_price;
            private String price;
            /**
             * Free text, so any set of allowed status values is not checked here.
             */
            private String status;
            private String jj_rs;
            /**
             * The only member of InfoBean that is not a String; it may be null, so callers must
             * check it before reading its face, nickname or tb.
             */
            private JjSjBean jj_sj;
            private String order_id;
            /**
             * Although named with an is_ prefix, these are strings, so a test must compare text
             * rather than treat them as booleans.
             */
            private String is_yh;
            private String is_address;
            /**
             * user_tb and tb_zf are plain strings, and no code here ties them to jj_sj's tb.
             */
            private String user_tb;
            private String tb_zf;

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

            public String getTb_money() {
                return tb_money;
            }

            public void setTb_money(String tb_money) {
                this.tb_money = tb_money;
            }

            public String getCy_people() {
                return cy_people;
            }

            public void setCy_people(String cy_people) {
                this.cy_people = cy_people;
            }

            public String getTb_price() {
                return tb_price;
            }

            public void setTb_price(String tb_price) {
                this.tb_price = tb_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getJj_rs() {
                return jj_rs;
            }

            public void setJj_rs(String jj_rs) {
                this.jj_rs = jj_rs;
            }

            public JjSjBean getJj_sj() {
                return jj_sj;
            }

            public void setJj_sj(JjSjBean jj_sj) {
                this.jj_sj = jj_sj;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getIs_yh() {
                return is_yh;
            }

            public void setIs_yh(String is_yh) {
                this.is_yh = is_yh;
            }

            public String getIs_address() {
                return is_address;
            }

            public void setIs_address(String is_address) {
                this.is_address = is_address;
            }

            public String getUser_tb() {
                return user_tb;
            }

            public void setUser_tb(String user_tb) {
                this.user_tb = user_tb;
            }

            public String getTb_zf() {
                return tb_zf;
            }

            public void setTb_zf(String tb_zf) {
                this.tb_zf = tb_zf;
            }

            /**
             * Has the same three fields as EndInfoBean in TbBiddingListResponse but is a separate
             * type, so an instance of one cannot be assigned to the other without copying each
             * field.
             */
            public static class JjSjBean {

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
    }
}
