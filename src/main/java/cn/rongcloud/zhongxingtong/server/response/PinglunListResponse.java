/*
 * Models a list reply: code and msg around a DataBean that carries a few header values and a list
 * of ListBean entries. ListBean is static and nested in DataBean, so it is named
 * PinglunListResponse.DataBean.ListBean. It is a different type from the same-named class in
 * PinglunHuifuListResponse, even though their fields overlap. All values are stored and returned
 * as given, with no checks.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class PinglunListResponse {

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

        private String title;
        /**
         * is_click and click_count are Strings. A count must be parsed before arithmetic:
         * Integer.parseInt("12") gives 12, while null or non-numeric text makes that call throw.
         */
        private String is_click;
        private String click_count;
        /**
         * getList returns this reference itself, so a caller that adds or removes entries changes
         * what later callers see. It is null until setList runs.
         */
        private List<ListBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIs_click() {
            return is_click;
        }

        public void setIs_click(String is_click) {
            this.is_click = is_click;
        }

        public String getClick_count() {
            return click_count;
        }

        public void setClick_count(String click_count) {
            this.click_count = click_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Unlike the ListBean in PinglunHuifuListResponse, this one also carries cai_count, is_cai
         * and is_zan. Converting from that type to this one therefore leaves those three fields
         * unset.
         */
        public static class ListBean {

            private String comment_id;
            private String nickname;
            private String content;
            private String create_time;
            private String face;
            private String user_id;
            /**
             * zan is an int while cai_count is a String, so the two counts need different
             * handling: zan reads 0 when unset, and cai_count reads null.
             */
            private int zan;
            private String cai_count;
            private String is_cai;
            private String is_zan;
            /**
             * ctime sits alongside create_time; both are free-form Strings, and nothing here keeps
             * them consistent.
             */
            private String ctime;

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public String getCai_count() {
                return cai_count;
            }

            public void setCai_count(String cai_count) {
                this.cai_count = cai_count;
            }

            public String getIs_cai() {
                return is_cai;
            }

            public void setIs_cai(String is_cai) {
                this.is_cai = is_cai;
            }

            public String getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(String is_zan) {
                this.is_zan = is_zan;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
