/*
 * Holds a code, a message and a DataBean that mixes six text fields with a nested InfoBean, which
 * holds nine more text fields, including its own adder and is_buy. Callers reach the inner fields
 * through getData().getInfo(), and either level may be null. No value is derived or validated
 * here.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TerritoryHomeResponse {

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
         * May be null independently of the text fields beside it, so a DataBean can carry cun_name
         * and cun_id with no InfoBean.
         */
        private InfoBean info;
        /**
         * Separate from InfoBean's adder; setting one leaves the other unchanged.
         */
        private String adder;
        private String cun_name;
        /**
         * cun_id is text, so a numeric comparison needs it parsed first.
         */
        private String cun_id;
        /**
         * is_default_img and is_info are strings, not booleans, so tests must compare text; no
         * code here ties is_default_img to background_img.
         */
        private String is_default_img;
        private String background_img;
        private String is_info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getAdder() {
            return adder;
        }

        public void setAdder(String adder) {
            this.adder = adder;
        }

        public String getCun_name() {
            return cun_name;
        }

        public void setCun_name(String cun_name) {
            this.cun_name = cun_name;
        }

        public String getCun_id() {
            return cun_id;
        }

        public void setCun_id(String cun_id) {
            this.cun_id = cun_id;
        }

        public String getIs_default_img() {
            return is_default_img;
        }

        public void setIs_default_img(String is_default_img) {
            this.is_default_img = is_default_img;
        }

        public String getBackground_img() {
            return background_img;
        }

        public void setBackground_img(String background_img) {
            this.background_img = background_img;
        }

        public String getIs_info() {
            return is_info;
        }

        public void setIs_info(String is_info) {
            this.is_info = is_info;
        }

        /**
         * Static nested class, so it is created without a DataBean instance.
         */
        public static class InfoBean {

            /**
             * A separate field from the is_buy in TerritoryCheckAddsResponse, though both are
             * strings.
             */
            private String is_buy;
            private String phone;
            private String sell_id;
            /**
             * sell_price and stock are text, so any price or quantity arithmetic needs them parsed
             * first.
             */
            private String sell_price;
            private String face;
            private String adder;
            private String nickname;
            private String stock;
            /**
             * user_id and sell_id are plain strings, and no link between them is checked.
             */
            private String user_id;

            public String getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(String is_buy) {
                this.is_buy = is_buy;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getSell_id() {
                return sell_id;
            }

            public void setSell_id(String sell_id) {
                this.sell_id = sell_id;
            }

            public String getSell_price() {
                return sell_price;
            }

            public void setSell_price(String sell_price) {
                this.sell_price = sell_price;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getAdder() {
                return adder;
            }

            public void setAdder(String adder) {
                this.adder = adder;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }
    }
}
