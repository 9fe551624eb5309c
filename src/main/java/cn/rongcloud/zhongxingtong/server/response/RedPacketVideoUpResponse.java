/*
 * Holds an int code, a message and a DataBean whose only content is one InfoBean of four text
 * fields. Callers go getData(), then getInfo(), then a field getter, guarding each step against
 * null.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class RedPacketVideoUpResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called. The int code beside it defaults to 0 instead.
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
         * Four values, all kept as String. Nothing here relates them to each other or checks their
         * format.
         */
        public static class InfoBean {

            private String level;
            private String cha;
            /**
             * The name keeps its underscore, and the accessors mirror it exactly as getUser_id and
             * setUser_id.
             */
            private String user_gxz;
            private String max;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getCha() {
                return cha;
            }

            public void setCha(String cha) {
                this.cha = cha;
            }

            public String getUser_gxz() {
                return user_gxz;
            }

            public void setUser_gxz(String user_gxz) {
                this.user_gxz = user_gxz;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }
        }
    }
}
