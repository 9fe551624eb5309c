/*
 * Holds the sign-in page as one MCSignData under data, made of an image, an int status, two lists
 * and two String values. The month list holds MCSignItemData entries with only a status, while the
 * week list holds MCSignTopDayData entries that pair a time with a status. The two lists are
 * independent, so nothing here keeps a week entry in step with the matching month entry.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The sign-in calendar: this month's days, the week strip and the streak.
 */
public class MCSignListResponse {

    private int code;
    private String msg;
    private MCSignData data;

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

    public MCSignData getData() {
        return data;
    }

    public void setData(MCSignData data) {
        this.data = data;
    }

    public static class MCSignData {

        private String img;
        /**
         * An int, unlike the String status on both list element types, so it defaults to 0 when
         * unset and is compared with == rather than equals.
         */
        private int status;
        /**
         * Stores the given list without copying. Its size is whatever was set, and nothing here
         * checks it against the number of days in the month.
         */
        private List<MCSignItemData> list;
        private List<MCSignTopDayData> week;
        /**
         * qian_num and next_int are Strings and must be parsed before any arithmetic.
         */
        private String qian_num;
        private String next_int;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<MCSignItemData> getList() {
            return list;
        }

        public void setList(List<MCSignItemData> list) {
            this.list = list;
        }

        public List<MCSignTopDayData> getWeek() {
            return week;
        }

        public void setWeek(List<MCSignTopDayData> week) {
            this.week = week;
        }

        public String getQian_num() {
            return qian_num;
        }

        public void setQian_num(String qian_num) {
            this.qian_num = qian_num;
        }

        public String getNext_int() {
            return next_int;
        }

        public void setNext_int(String next_int) {
            this.next_int = next_int;
        }
    }

    /** One day of this month, from the 1st; status "1" = signed that day (read by SignDate). */
    public static class MCSignItemData {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    public static class MCSignTopDayData {

        /**
         * Kept as the String given, with no date parsing here.
         */
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
