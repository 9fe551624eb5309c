/*
 * Holds a code, a msg and a DataBean that mixes eight String summary values with a list of TdList
 * rows, each row made of six String fields. Nothing is derived: the summary values and the rows
 * are set independently, so no value in DataBean is computed from the list. Any agreement between
 * them depends on whatever fills the object. Every accessor is a plain read or write, and every
 * field except code starts null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class TgTdDataResponse {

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
     * One entry of DataBean's list. time, num, price and the rest are all kept as text, so
     * ordering rows by time or summing num needs parsing by the caller.
     */
    public static class TdList {

        private String time;
        private String num;
        private String song_tg;
        private String sheng_tg;
        private String price;
        private String zhi;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSong_tg() {
            return song_tg;
        }

        public void setSong_tg(String song_tg) {
            this.song_tg = song_tg;
        }

        public String getSheng_tg() {
            return sheng_tg;
        }

        public void setSheng_tg(String sheng_tg) {
            this.sheng_tg = sheng_tg;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getZhi() {
            return zhi;
        }

        public void setZhi(String zhi) {
            this.zhi = zhi;
        }
    }

    public static class DataBean {

        /**
         * zj_time sits beside the list rather than inside a row, so it is one value for the whole
         * payload, not one per TdList entry.
         */
        private String zj_time;
        /**
         * setList stores the given list reference as is. Passing null leaves getList returning
         * null, and an empty list stays empty.
         */
        private List<TdList> list;
        private String zc;
        private String yesterday;
        private String today;
        /**
         * tg_price and next_price are separate Strings with no link between them in this class, so
         * changing one does not update the other.
         */
        private String tg_price;
        private String next_price;
        private String rs;
        private String title;

        public String getZj_time() {
            return zj_time;
        }

        public void setZj_time(String zj_time) {
            this.zj_time = zj_time;
        }

        public List<TdList> getList() {
            return list;
        }

        public void setList(List<TdList> list) {
            this.list = list;
        }

        public String getZc() {
            return zc;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        public String getYesterday() {
            return yesterday;
        }

        public void setYesterday(String yesterday) {
            this.yesterday = yesterday;
        }

        public String getToday() {
            return today;
        }

        public void setToday(String today) {
            this.today = today;
        }

        public String getTg_price() {
            return tg_price;
        }

        public void setTg_price(String tg_price) {
            this.tg_price = tg_price;
        }

        public String getNext_price() {
            return next_price;
        }

        public void setNext_price(String next_price) {
            this.next_price = next_price;
        }

        public String getRs() {
            return rs;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
