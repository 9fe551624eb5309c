package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class IntegralDividendListResponse {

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

    public static class InfoBean {

        private String goods_id;
        private String shop_id;
        private String photo;
        private String title;
        private String sold_num;
        private String mall_price;
        private String fx_share_money;
        private String num;
        private String feng;
        private String shou;
        private String price;
        private String bonus_integral;
        private String fan_tg;
        private String gxz;
        private String fx_money;
        private String is_fen;
        private String fan_integral;
        private String bonus_act_title;
        private String send_type;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }

        public String getMall_price() {
            return mall_price;
        }

        public void setMall_price(String mall_price) {
            this.mall_price = mall_price;
        }

        public String getFx_share_money() {
            return fx_share_money;
        }

        public void setFx_share_money(String fx_share_money) {
            this.fx_share_money = fx_share_money;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getFeng() {
            return feng;
        }

        public void setFeng(String feng) {
            this.feng = feng;
        }

        public String getShou() {
            return shou;
        }

        public void setShou(String shou) {
            this.shou = shou;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getBonus_integral() {
            return bonus_integral;
        }

        public void setBonus_integral(String bonus_integral) {
            this.bonus_integral = bonus_integral;
        }

        public String getFan_tg() {
            return fan_tg;
        }

        public void setFan_tg(String fan_tg) {
            this.fan_tg = fan_tg;
        }

        public String getGxz() {
            return gxz;
        }

        public void setGxz(String gxz) {
            this.gxz = gxz;
        }

        public String getFx_money() {
            return fx_money;
        }

        public void setFx_money(String fx_money) {
            this.fx_money = fx_money;
        }

        public String getIs_fen() {
            return is_fen;
        }

        public void setIs_fen(String is_fen) {
            this.is_fen = is_fen;
        }

        public String getFan_integral() {
            return fan_integral;
        }

        public void setFan_integral(String fan_integral) {
            this.fan_integral = fan_integral;
        }

        public String getBonus_act_title() {
            return bonus_act_title;
        }

        public void setBonus_act_title(String bonus_act_title) {
            this.bonus_act_title = bonus_act_title;
        }

        public String getSend_type() {
            return send_type;
        }

        public void setSend_type(String send_type) {
            this.send_type = send_type;
        }
    }

    public static class DataBean {

        private List<InfoBean> list;
        private String title;
        private String is_ren;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_ren() {
            return is_ren;
        }

        public void setIs_ren(String is_ren) {
            this.is_ren = is_ren;
        }
    }
}
