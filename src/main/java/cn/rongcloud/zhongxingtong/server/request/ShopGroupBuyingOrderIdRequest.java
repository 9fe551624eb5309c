/*
 * Bundles the ten string values of one group-buy order submission: goods, status code, user,
 * address, price, quantity, group id, spec key, freight and message. Amounts such as money and yun
 * are kept exactly as the caller wrote them, so no rounding, arithmetic or total happens in this
 * class. Values are set through the constructor or the setters and are read back unchanged through
 * the getters.
 */
package cn.rongcloud.zhongxingtong.server.request;

//goods_id                number    商品id
//    tstatus                 number    团购状态1参团2开团
//    user_id                 number    用户id
//    address_id              number    地址id
//    money                   number    商品价格
//    num                     number    商品数量
//    tuan_id                 number    团id
//    spec                    string    规格key
//    yun                     number    运费
//    remark                  string    留言

public class ShopGroupBuyingOrderIdRequest {
    private String goods_id;
    private String tstatus;
    private String user_id;
    private String address_id;
    /**
     * No total is stored. A total such as money 10 times num 2 plus yun 5, giving 25, has to be
     * worked out outside this class.
     */
    private String money;
    private String num;
    private String tuan_id;
    private String spec;
    private String yun;
    private String remark;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTstatus() {
        return tstatus;
    }

    public void setTstatus(String tstatus) {
        this.tstatus = tstatus;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTuan_id() {
        return tuan_id;
    }

    public void setTuan_id(String tuan_id) {
        this.tuan_id = tuan_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getYun() {
        return yun;
    }

    public void setYun(String yun) {
        this.yun = yun;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Ten String parameters in a row mean that a swapped pair, such as money and yun, still
     * compiles. Keep the field order goods_id through remark.
     */
    public ShopGroupBuyingOrderIdRequest(String goods_id, String tstatus, String user_id, String address_id, String money, String num, String tuan_id, String spec, String yun, String remark) {

        this.goods_id = goods_id;
        this.tstatus = tstatus;
        this.user_id = user_id;
        this.address_id = address_id;
        this.money = money;
        this.num = num;
        this.tuan_id = tuan_id;
        this.spec = spec;
        this.yun = yun;
        this.remark = remark;
    }
}
