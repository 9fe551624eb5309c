/*
 * Holds one page of goods parsed from a JSON reply: the root's data object wraps goods_list, and
 * each entry carries an id, title, price, sold count and photo. WareListActivity fills it with a
 * default Gson, which matches fields by name, so these snake_case field names must stay equal to
 * the reply's keys.
 */
package obnodex.model.bean;

import java.util.List;

/**
 * A page of goods: data.goods_list.
 */
public class HomeShopList {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null when the reply has no goods_list key, because Gson leaves missing fields
         * untouched.
         */
        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {

            /**
             * goods_id is the only int field; WareListActivity passes it on as the goods_id extra
             * when a grid item is tapped.
             */
            private int goods_id;
            private String title;
            /**
             * Price and sold count stay strings, so callers must parse them before doing any
             * arithmetic.
             */
            private String price;
            private String sold_num;
            private String photo;

            public int getGoods_id() {
                return goods_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPrice() {
                return price;
            }

            public String getSold_num() {
                return sold_num;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
