/*
 * Holds a result whose data is a DataBean of two strings, src and price. A reader calls getData,
 * then the getters, and a new instance holds null data, so check it first.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ShopChangeGGResponse {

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

        private String src;
        /**
         * price is text, so arithmetic needs a parse, and a null or non-numeric string makes that
         * parse throw.
         */
        private String price;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
