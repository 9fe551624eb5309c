/*
 * Holds an ask listing result: code and msg plus a DataBean with an ask_list of AskList entries.
 * Each entry carries an ask_id alongside display strings. reply_count is a String, so treating it
 * as a number means parsing it and guarding against null or non-digit text.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class InvestmentDetailsResponse3 {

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
     * Named like a collection but models one entry; the list itself lives in DataBean.ask_list.
     */
    public static class AskList {

        /**
         * Kept as text and passed through unchanged; nothing here checks its form.
         */
        private String ask_id;
        private String nickname;
        private String create_time;
        private String ask_c;
        private String reply_count;
        private String photo;

        public String getAsk_id() {
            return ask_id;
        }

        public void setAsk_id(String ask_id) {
            this.ask_id = ask_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAsk_c() {
            return ask_c;
        }

        public void setAsk_c(String ask_c) {
            this.ask_c = ask_c;
        }

        public String getReply_count() {
            return reply_count;
        }

        public void setReply_count(String reply_count) {
            this.reply_count = reply_count;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

    public static class DataBean {

        /**
         * Starts null, and the getter returns the stored reference, not a copy.
         */
        private List<AskList> ask_list;

        public List<AskList> getAsk_list() {
            return ask_list;
        }

        public void setAsk_list(List<AskList> ask_list) {
            this.ask_list = ask_list;
        }
    }
}
