/*
 * Holds a richer reply for the same kind of entries: data carries a DataBean with an entry list,
 * an ad_list of ImgBean items, a nested LingdiBean and a set of single String values. The three
 * nested value types InfoBean, ImgBean and LingdiBean are static, so each can be built on its own
 * and attached through the DataBean setters. Every field starts null (code starts at 0), and every
 * setter stores its argument as given. A reader therefore walks data, then the list or lingdi,
 * checking each for null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The entries, banners and panels of the "my" page.
 */
public class MineMyOperationResponse1 {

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
         * list and ad_list are separate lists of different types, and neither setter touches the
         * other, so one can be set while the other stays null.
         */
        private List<InfoBean> list;
        private List<ImgBean> ad_list;
        /**
         * service_shen and service_photo are plain Strings read back unchanged; nothing links them
         * to the service_id of any InfoBean in list.
         */
        private String service_shen;
        private String service_photo;
        /**
         * is_zhuan, bonus_is_show and is_zhu are held as Strings rather than booleans, so a reader
         * must compare text, and a null value matches no flag text.
         */
        private String is_zhuan;
        private String img_zhuan;
        private String bonus_is_show;
        /**
         * project_id and goods_or_pro are independent Strings; setting one does not set or clear
         * the other.
         */
        private String project_id;
        private String goods_or_pro;
        private String bonus_photo;
        private String is_zhu;
        /**
         * lingdi holds a single LingdiBean, not a list, and stays null until setLingdi is called.
         */
        private LingdiBean lingdi;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }

        public List<ImgBean> getAd_list() {
            return ad_list;
        }

        public void setAd_list(List<ImgBean> ad_list) {
            this.ad_list = ad_list;
        }

        public String getService_shen() {
            return service_shen;
        }

        public void setService_shen(String service_shen) {
            this.service_shen = service_shen;
        }

        public String getService_photo() {
            return service_photo;
        }

        public void setService_photo(String service_photo) {
            this.service_photo = service_photo;
        }

        public String getIs_zhuan() {
            return is_zhuan;
        }

        public void setIs_zhuan(String is_zhuan) {
            this.is_zhuan = is_zhuan;
        }

        public String getImg_zhuan() {
            return img_zhuan;
        }

        public void setImg_zhuan(String img_zhuan) {
            this.img_zhuan = img_zhuan;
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

        public String getIs_zhu() {
            return is_zhu;
        }

        public void setIs_zhu(String is_zhu) {
            this.is_zhu = is_zhu;
        }

        public LingdiBean getLingdi() {
            return lingdi;
        }

        public void setLingdi(LingdiBean lingdi) {
            this.lingdi = lingdi;
        }
    }

    /**
     * Groups five String values under data.lingdi. is_join_cun and hd_show are Strings as well, so
     * the same text comparison applies as for the DataBean flags.
     */
    public static class LingdiBean {

        private String explain;
        private String hd_explain;
        private String is_join_cun;
        private String hd_show;
        private String hd_bg;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getHd_explain() {
            return hd_explain;
        }

        public void setHd_explain(String hd_explain) {
            this.hd_explain = hd_explain;
        }

        public String getIs_join_cun() {
            return is_join_cun;
        }

        public void setIs_join_cun(String is_join_cun) {
            this.is_join_cun = is_join_cun;
        }

        public String getHd_show() {
            return hd_show;
        }

        public void setHd_show(String hd_show) {
            this.hd_show = hd_show;
        }

        public String getHd_bg() {
            return hd_bg;
        }

        public void setHd_bg(String hd_bg) {
            this.hd_bg = hd_bg;
        }
    }

    /**
     * Has the same seven fields as MineMyOperationResponse.InfoBean plus url. It is a different
     * type, so a list of one cannot be passed to a setter that takes the other.
     */
    public static class InfoBean {

        private String id;
        private String tg_type;
        private String status;
        private String service_id;
        private String intro;
        /**
         * url is the only field this InfoBean has over its counterpart in MineMyOperationResponse,
         * so code that moves values between the two must handle it separately.
         */
        private String url;
        private String title;
        private String icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTg_type() {
            return tg_type;
        }

        public void setTg_type(String tg_type) {
            this.tg_type = tg_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Each ad_list element holds shop_id, goods_id and group_id as independent Strings, and any of
     * them stays null if its setter is never called.
     */
    public static class ImgBean {

        private String photo;
        /**
         * app_type is a String like the ids, so choosing behaviour from it means comparing text.
         */
        private String app_type;
        private String shop_id;
        private String goods_id;
        private String group_id;

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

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

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }
    }
}
