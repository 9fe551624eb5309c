/*
 * Wraps a single record: DataBean's info field holds an InfoBean, nested inside DataBean, with
 * nine string fields: end_time, ass_count, bless, explain, is_zhu, back_url, title, content and
 * photo_share. Reading any of them takes getData().getInfo() followed by the getter. Each accessor
 * only stores or returns its field.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class AssistanceDetailsResponse {

    /**
     * A primitive int, so 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs. getData().getInfo() also needs info to be set.
     */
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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Nested inside DataBean, so outside code names it
         * AssistanceDetailsResponse.DataBean.InfoBean, unlike the top-level row classes in sibling
         * replies.
         */
        public static class InfoBean {

            /**
             * end_time is a String, so any countdown or comparison needs it parsed into a time
             * type first.
             */
            private String end_time;
            /**
             * ass_count is text too, so a value such as "12" must go through Integer.parseInt,
             * which throws NumberFormatException on empty text.
             */
            private String ass_count;
            private String bless;
            private String explain;
            /**
             * is_zhu is a String rather than a boolean, so checks on it compare text with equals.
             * Nothing here restricts its values.
             */
            private String is_zhu;
            private String back_url;
            private String title;
            private String content;
            private String photo_share;

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getAss_count() {
                return ass_count;
            }

            public void setAss_count(String ass_count) {
                this.ass_count = ass_count;
            }

            public String getBless() {
                return bless;
            }

            public void setBless(String bless) {
                this.bless = bless;
            }

            public String getExplain() {
                return explain;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public String getIs_zhu() {
                return is_zhu;
            }

            public void setIs_zhu(String is_zhu) {
                this.is_zhu = is_zhu;
            }

            public String getBack_url() {
                return back_url;
            }

            public void setBack_url(String back_url) {
                this.back_url = back_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPhoto_share() {
                return photo_share;
            }

            public void setPhoto_share(String photo_share) {
                this.photo_share = photo_share;
            }
        }
    }
}
