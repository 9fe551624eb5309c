/*
 * Holds the result of a listing request: code and msg plus a DataBean whose only content is a list
 * of InfoBean rows. Each row is a flat set of String fields. A caller walks data, then list, then
 * each entry, and must check for null at each step because nothing here fills defaults.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class IntegralShopListResponse {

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
     * Declared before DataBean although DataBean refers to it, which is fine because member order
     * inside a class does not matter to Java. Unlike the detail response, face_pic here is a
     * single String, not a list.
     */
    public static class InfoBean {

        private String goods_id;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Every value, including counts, is a String and stays null if its setter is never called.
         */
        private String face_pic;
        private String title;
        private String integral;
        private String limit_num;
        private String exchange_num;
        private String yun;
        private String num;

        public String getFace_pic() {
            return face_pic;
        }

        public void setFace_pic(String face_pic) {
            this.face_pic = face_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(String limit_num) {
            this.limit_num = limit_num;
        }

        public String getExchange_num() {
            return exchange_num;
        }

        public void setExchange_num(String exchange_num) {
            this.exchange_num = exchange_num;
        }

        public String getYun() {
            return yun;
        }

        public void setYun(String yun) {
            this.yun = yun;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }

    public static class DataBean {

        /**
         * Null until setList runs, and the getter returns this same reference. The caller must
         * tell an absent list from an empty one.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
