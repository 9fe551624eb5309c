/*
 * Holds a code and msg plus a DataBean with four image strings, a title, a content text and a list
 * of InfoData goods, each a goods_id, a shop_id and a photo string. Values are stored and returned
 * unchanged, and each begins as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * An activity page: its images, share text and goods.
 */
public class MayActListResponse {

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
         * The four image fields are independent Strings. Nothing here checks that they are
         * non-empty or well formed, so a caller loading them must handle null or blank text.
         */
        private String img_header;
        private String img_footer;
        private String img_content;
        private String img;
        private String title;
        private String content;
        private List<InfoData> list;

        public String getImg_header() {
            return img_header;
        }

        public void setImg_header(String img_header) {
            this.img_header = img_header;
        }

        public String getImg_footer() {
            return img_footer;
        }

        public void setImg_footer(String img_footer) {
            this.img_footer = img_footer;
        }

        public String getImg_content() {
            return img_content;
        }

        public void setImg_content(String img_content) {
            this.img_content = img_content;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * getList returns the stored list itself, so removing an item through it also removes it
         * from this DataBean.
         */
        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        /**
         * goods_id and shop_id are Strings, so they are compared with equals and keep any leading
         * zeros. Nothing here links a goods_id to its shop_id.
         */
        private String goods_id;
        private String shop_id;
        private String photo;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
