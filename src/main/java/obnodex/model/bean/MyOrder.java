/*
 * Models the order-list reply: data holds list, with one ListBean per order, and each order nests
 * the goods it contains. The class has only getters, so nothing in it sets these fields; they get
 * their values only when a JSON parser fills them by field name. A key missing from the reply
 * leaves its field null, or 0 for the int.
 */
package obnodex.model.bean;

import java.util.List;

/**
 * The user's orders: data.list, each with its shop, amounts, state and goods.
 */
public class MyOrder {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String shop_name;
            /**
             * Count and amounts (good_num, money, good_money) are strings, so a caller must parse
             * them before any arithmetic, and must handle text that is not numeric.
             */
            private String good_num;
            private String state;
            private String money;
            private String good_money;
            /**
             * The goods of this order; null when the reply omits the key.
             */
            private List<GoodsBean> goods;

            public String getShop_name() {
                return shop_name;
            }

            public String getGood_num() {
                return good_num;
            }

            public String getState() {
                return state;
            }

            public String getMoney() {
                return money;
            }

            public String getGood_money() {
                return good_money;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                /**
                 * The order id is kept on each goods entry rather than on the order itself, so
                 * reading it needs at least one entry in goods.
                 */
                private int order_id;
                private String good_name;
                private String good_img;

                public int getOrder_id() {
                    return order_id;
                }

                public String getGood_name() {
                    return good_name;
                }

                public String getGood_img() {
                    return good_img;
                }
            }
        }
    }
}
