/*
 * Models a detailed reply: an integer status code, a message and a data object that gathers a list
 * of user entries, one info record, two lists of intro and jin pairs and a share_url string. The
 * info record is the largest part, with sixteen text values, and every value below the top level
 * is a string. One field uses a fastjson annotation so that it can be read under a key that can't
 * serve as a Java field name.
 */
package cn.rongcloud.zhongxingtong.server.response;

import com.alibaba.fastjson.annotation.JSONField;
import java.util.List;

public class ProjectSpecialDetailsResponse {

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
     * Has the same two string fields as TgBean but is a separate type, so a List<TgBean> can't be
     * passed where a List<IntBean> is expected, and code that handles both must convert or
     * duplicate the logic.
     */
    public static class IntBean {

        private String intro;
        private String jin;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJin() {
            return jin;
        }

        public void setJin(String jin) {
            this.jin = jin;
        }
    }

    /**
     * Element type of the tg list; its jin is a string, so a total over the list needs each value
     * parsed first.
     */
    public static class TgBean {

        private String intro;
        private String jin;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJin() {
            return jin;
        }

        public void setJin(String jin) {
            this.jin = jin;
        }
    }

    /**
     * Holds five parts, each of which stays null until its setter runs.
     */
    public static class DataBean {

        /**
         * The getter hands back this same list, so a caller that sorts or trims it changes the
         * bean.
         */
        private List<UserBean> user_list;
        private InfoBean info;
        private List<TgBean> tg;
        /**
         * int is a reserved word in Java, so the field can't carry that name; the annotation tells
         * fastjson to read and write it under the key int. For example, a reply of
         * {"int":[{"intro":"a","jin":"1"}]} fills int1 with one IntBean whose jin is "1". Without
         * the annotation the field would be looked up under the name int1 instead.
         */
        @JSONField(name = "int")
        private List<IntBean> int1;
        private String share_url;

        public List<UserBean> getUser_list() {
            return user_list;
        }

        public void setUser_list(List<UserBean> user_list) {
            this.user_list = user_list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<TgBean> getTg() {
            return tg;
        }

        public void setTg(List<TgBean> tg) {
            this.tg = tg;
        }

        /**
         * The accessors keep the Java-side name int1; only the serialized key differs.
         */
        public List<IntBean> getInt1() {
            return int1;
        }

        public void setInt1(List<IntBean> int1) {
            this.int1 = int1;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Nested inside DataBean, so outside code must name it
         * ProjectSpecialDetailsResponse.DataBean.UserBean.
         */
        public static class UserBean {

            private String face;
            private String nickname;

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Also nested in DataBean and distinct from every other InfoBean in this package, so an
         * import must name the full nested path to avoid picking the wrong one.
         */
        public static class InfoBean {

            private String qun_num;
            private String photo;
            private String title;
            private String end_time;
            /**
             * Values such as number, end_time and the act_ fields are strings, so arithmetic or
             * date handling needs parsing first and fails on malformed text.
             */
            private String number;
            private String hand_peo;
            private String content;
            /**
             * A string, not a boolean, so compare its text rather than testing it for truth.
             */
            private String is_activity;
            private String act_send_int;
            private String act_ready_int;
            private String act_yu;
            private String act_bili;
            private String intro;
            private String phone;
            private String wx_line;
            private String id;

            public String getQun_num() {
                return qun_num;
            }

            public void setQun_num(String qun_num) {
                this.qun_num = qun_num;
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

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getHand_peo() {
                return hand_peo;
            }

            public void setHand_peo(String hand_peo) {
                this.hand_peo = hand_peo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIs_activity() {
                return is_activity;
            }

            public void setIs_activity(String is_activity) {
                this.is_activity = is_activity;
            }

            public String getAct_send_int() {
                return act_send_int;
            }

            public void setAct_send_int(String act_send_int) {
                this.act_send_int = act_send_int;
            }

            public String getAct_ready_int() {
                return act_ready_int;
            }

            public void setAct_ready_int(String act_ready_int) {
                this.act_ready_int = act_ready_int;
            }

            public String getAct_yu() {
                return act_yu;
            }

            public void setAct_yu(String act_yu) {
                this.act_yu = act_yu;
            }

            public String getAct_bili() {
                return act_bili;
            }

            public void setAct_bili(String act_bili) {
                this.act_bili = act_bili;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWx_line() {
                return wx_line;
            }

            public void setWx_line(String wx_line) {
                this.wx_line = wx_line;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
