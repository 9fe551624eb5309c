/*
 * Models a reply with an integer status code, a message and a data object holding a single info
 * record of four strings, read as getData().getInfo(). Nothing converts the values, so any field
 * used as a number must be parsed by the code that reads it.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ProjectZhuangTgResponse {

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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Nested inside DataBean, so outside code refers to it as
         * ProjectZhuangTgResponse.DataBean.InfoBean, which is a different type from the InfoBean
         * of other replies.
         */
        public static class InfoBean {

            private String bonus_int_tg_bili;
            private String user_bonus_int;
            /**
             * send_type is a string, so branch on it with equals rather than ==, which compares
             * references.
             */
            private String send_type;
            private String sm;

            public String getBonus_int_tg_bili() {
                return bonus_int_tg_bili;
            }

            public void setBonus_int_tg_bili(String bonus_int_tg_bili) {
                this.bonus_int_tg_bili = bonus_int_tg_bili;
            }

            public String getUser_bonus_int() {
                return user_bonus_int;
            }

            public void setUser_bonus_int(String user_bonus_int) {
                this.user_bonus_int = user_bonus_int;
            }

            public String getSend_type() {
                return send_type;
            }

            public void setSend_type(String send_type) {
                this.send_type = send_type;
            }

            public String getSm() {
                return sm;
            }

            public void setSm(String sm) {
                this.sm = sm;
            }
        }
    }
}
