/*
 * Holds a reply's code and message plus a DataBean whose list holds ListBean entries. Each entry
 * has shop_id, shop_name, logo, details, addr, photo, an int favorites and is_brand. Access runs
 * through getData().getList() and then per-entry getters, with each level null until set, and the
 * setters store values unchanged.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class shopList {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * shop_id is text, so ids must be compared with equals rather than ==, and any leading
             * zeros are kept.
             */
            private String shop_id;
            private String shop_name;
            private String logo;
            private String details;
            private String addr;
            private String photo;
            /**
             * The only numeric field. As an int it defaults to 0 when never set, so a missing
             * value cannot be told apart from a real zero.
             */
            private int favorites;
            /**
             * Unlike favorites, this is a string. Any yes/no test must compare its text in the
             * caller, and it can be null.
             */
            private String is_brand;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getAddr() {
                return addr;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getFavorites() {
                return favorites;
            }

            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public String getIs_brand() {
                return is_brand;
            }

            public void setIs_brand(String is_brand) {
                this.is_brand = is_brand;
            }
        }
    }
}
