/*
 * Carries one goods line as string fields plus a boolean selection flag. It implements
 * Serializable, so a line or a list of lines can travel in an Intent or Bundle, and every field
 * type used here is itself serializable.
 */
package cn.rongcloud.zhongxingtong.model;

import java.io.Serializable;

/**
 * A goods line of an order or of the shopping cart.
 */
public class Goods implements Serializable {

    private String car_id;
    private String goods_id;
    private String shop_id;
    private String title;
    private String img;
    /**
     * num and kucun are strings, so counting needs parsing first: for example, "3" parses to 3,
     * while an empty or null string makes Integer.parseInt throw.
     */
    private String num;
    private String kucun;
    /**
     * Held as text, so its decimal places are whatever the sender wrote; converting through double
     * can round it, for example 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private String dan_price;
    private String gg;
    private String gg_id;
    /**
     * use_integral, freight, use_tb, tb, user_tb and jxs_bfb are likewise raw strings; this class
     * never parses or checks them.
     */
    private String use_integral;
    private String freight;
    private String use_tb;
    private String tb;
    private String user_tb;
    private String tb_explain;
    private String jxs_bfb;
    /**
     * The only non-string field. A new Goods starts with it false, so a line is unselected until
     * setSelect(true) is called.
     */
    private boolean select;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getKucun() {
        return kucun;
    }

    public void setKucun(String kucun) {
        this.kucun = kucun;
    }

    public String getDan_price() {
        return dan_price;
    }

    public void setDan_price(String dan_price) {
        this.dan_price = dan_price;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getGg_id() {
        return gg_id;
    }

    public void setGg_id(String gg_id) {
        this.gg_id = gg_id;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public void setUse_integral(String use_integral) {
        this.use_integral = use_integral;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getUse_tb() {
        return use_tb;
    }

    public void setUse_tb(String use_tb) {
        this.use_tb = use_tb;
    }

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getUser_tb() {
        return user_tb;
    }

    public void setUser_tb(String user_tb) {
        this.user_tb = user_tb;
    }

    public String getTb_explain() {
        return tb_explain;
    }

    public void setTb_explain(String tb_explain) {
        this.tb_explain = tb_explain;
    }

    public String getJxs_bfb() {
        return jxs_bfb;
    }

    public void setJxs_bfb(String jxs_bfb) {
        this.jxs_bfb = jxs_bfb;
    }

    /**
     * The boolean getter uses the is prefix, so bean-style tools see the property as select.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
