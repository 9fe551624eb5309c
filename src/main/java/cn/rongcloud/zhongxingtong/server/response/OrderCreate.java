/*
 * Holds the values of one order: string ids and notes, int ids, a float money amount and a list of
 * Goods_list lines. Callers fill it through setters, and lines come only from the four-argument
 * Goods_list constructor, since that class has no no-argument constructor. Nothing is validated or
 * totalled.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class OrderCreate {

    private String order_id;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getYun() {
        return yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }

    private String remark;

    private String yun;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    private String car_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * shop_id, user_id and address_id are ints that default to 0 when never set, so 0 cannot be
     * told apart from an unset id.
     */
    private int shop_id;

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    private int user_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    private int address_id;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    /**
     * Stored as float, so decimal amounts are approximate: 12345.67f is held as 12345.669921875.
     * Nothing here sums the line amounts into this value.
     */
    private float money;

    public void setMoney(float money) {
        this.money = money;
    }

    public float getMoney() {
        return money;
    }

    /**
     * Kept by reference; setGoods_list stores the given list itself, so later changes to that list
     * show through getGoods_list.
     */
    private List<Goods_list> goods_list;

    public void setGoods_list(List<Goods_list> goods_list) {
        this.goods_list = goods_list;
    }

    public List<Goods_list> getGoods_list() {
        return goods_list;
    }

    /**
     * Declaring the four-argument constructor removes Java's implicit no-argument constructor, so
     * every line must be built with all four values supplied.
     */
    public static class Goods_list {
        private int goods_id;
        private int num;
        private float money;

        public String getSpec_key() {
            return spec_key;
        }

        public void setSpec_key(String spec_key) {
            this.spec_key = spec_key;
        }

        private String spec_key;

        /**
         * The argument order is goods_id, num, money, spec_key; new Goods_list(7, 2, 19.9f, key)
         * stores exactly those values, with no check on sign or zero.
         */
        public Goods_list(int goods_id, int num, float money, String spec_key) {
            this.goods_id = goods_id;
            this.num = num;
            this.money = money;
            this.spec_key = spec_key;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getMoney() {
            return money;
        }
    }
}
