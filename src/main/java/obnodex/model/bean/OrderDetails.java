/*
 * Models the reply for one order, nested as data.info.goods, with one GoodsBean for each line of
 * the order. Only getters exist, so the fields hold only what a JSON parser writes into them by
 * name, and each is null when its key is absent.
 */
package obnodex.model.bean;

import java.util.List;

/**
 * One order: data.info.goods.
 */
public class OrderDetails {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                /**
                 * The store name is repeated on each goods entry; the order itself has no shop
                 * field here.
                 */
                private String store_name;
                private String good_name;
                /**
                 * The amount stays a string and must be parsed before it can be used in a sum.
                 */
                private String good_money;
                private String good_img;

                public String getStore_name() {
                    return store_name;
                }

                public String getGood_name() {
                    return good_name;
                }

                public String getGood_money() {
                    return good_money;
                }

                public String getGood_img() {
                    return good_img;
                }
            }
        }
    }
}
