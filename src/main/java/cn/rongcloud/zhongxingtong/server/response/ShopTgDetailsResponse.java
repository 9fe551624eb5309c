/*
 * Carries one detail record rather than a list: a code, a message and a single DataBean with
 * title, price, counts, freight, details text and a picture field. Every detail value is a String
 * stored exactly as set. Data stays null until setData is called, so a reader must guard against
 * null before calling its getters.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopTgDetailsResponse {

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
     * One flat record with no nested types; any field left unset reads back as null.
     */
    public static class DataBean {

        private String title;
        /**
         * Price, num, freight and exchange_num are all text; for example "9.90" and "2" must be
         * parsed before they can be compared or multiplied.
         */
        private String price;
        private String num;
        private String freight;
        private String exchange_num;
        /**
         * Details and face_pic are opaque strings here; no length, format or content check is made
         * on them.
         */
        private String details;
        private String face_pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getFace_pic() {
            return face_pic;
        }

        public void setFace_pic(String face_pic) {
            this.face_pic = face_pic;
        }
    }
}
