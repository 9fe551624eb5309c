/*
 * Holds one reply listing welfare goods for a company, with a point figure and explanatory text.
 * The outer object carries a status code and a message. Its data part wraps one InfoData for
 * shop-level values and a list of InfoBean, one per good. Each type only stores what its setters
 * receive and returns it unchanged, with no checks, so an unset value reads as null, or 0 for
 * code.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A company's welfare goods, bought with distributor points.
 */
public class MinQiDistributorFuliListResponse {

    /**
     * Stays 0 until setCode runs; nothing here tells success codes from error codes, so callers
     * compare the number themselves.
     */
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

    /**
     * Both members start null and may stay null if never set. getList returns the same list object
     * passed to setList, not a copy, so edits made through either side are shared.
     */
    public static class DataBean {

        private InfoData info;
        private List<InfoBean> list;

        public InfoData getInfo() {
            return info;
        }

        public void setInfo(InfoData info) {
            this.info = info;
        }

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        /**
         * Kept as text even though it holds a number; callers must parse it and handle null or
         * non-numeric text.
         */
        private String fuli_integral;
        private String explain;
        private String shop_name;

        public String getFuli_integral() {
            return fuli_integral;
        }

        public void setFuli_integral(String fuli_integral) {
            this.fuli_integral = fuli_integral;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }

    /**
     * One good in the list; every field, counts and point costs included, is a String stored
     * exactly as given.
     */
    public static class InfoBean {

        private String id;
        private String title;
        /**
         * Any comparison with fuli_integral is left to callers, and both need parsing first, since
         * string order puts "100" before "20".
         */
        private String need_integral;
        private String num;
        private String explain;
        private String photo;
        private String sold_num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNeed_integral() {
            return need_integral;
        }

        public void setNeed_integral(String need_integral) {
            this.need_integral = need_integral;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getSold_num() {
            return sold_num;
        }

        public void setSold_num(String sold_num) {
            this.sold_num = sold_num;
        }
    }
}
