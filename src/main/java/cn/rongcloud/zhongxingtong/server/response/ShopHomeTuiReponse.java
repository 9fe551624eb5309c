/*
 * Holds a coded result whose single DataBean mixes nine scalar string fields with a list of
 * ListBean entries. Each ListBean carries its own title, photo, goods id and shop id. The scalars
 * and the list are independent, so a caller may find the scalars filled while the list is null or
 * empty, and the reverse.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ShopHomeTuiReponse {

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
         * Text whose values are not checked here; branching on it needs an exact string match and
         * must allow for null when unset.
         */
        private String app_type;
        private String shop_id;
        private String goods_id;
        private String title;
        private String img;
        /**
         * Flag kept as a string rather than a boolean, so "1", "0", "" and null are all distinct
         * stored values, and the caller decides which one means shown.
         */
        private String bonus_is_show;
        private String project_id;
        /**
         * Another flag kept as text; it is stored as received together with goods_id and
         * project_id, and no rule here ties which id is filled to its value.
         */
        private String goods_or_pro;
        private String bonus_photo;
        /**
         * Nested rows stored by reference and null until set.
         */
        private List<ListBean> list;

        public String getApp_type() {
            return app_type;
        }

        public void setApp_type(String app_type) {
            this.app_type = app_type;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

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

        public String getBonus_is_show() {
            return bonus_is_show;
        }

        public void setBonus_is_show(String bonus_is_show) {
            this.bonus_is_show = bonus_is_show;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public String getGoods_or_pro() {
            return goods_or_pro;
        }

        public void setGoods_or_pro(String goods_or_pro) {
            this.goods_or_pro = goods_or_pro;
        }

        public String getBonus_photo() {
            return bonus_photo;
        }

        public void setBonus_photo(String bonus_photo) {
            this.bonus_photo = bonus_photo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested class inside DataBean, so it is created without a DataBean instance; its
         * goods_id and shop_id are separate from the outer fields of the same name.
         */
        public static class ListBean {

            private String title;
            private String photo;
            private String goods_id;
            private String shop_id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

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
        }
    }
}
