/*
 * Holds a code, a msg and a DataBean that wraps one InfoBean of five String values, reached as
 * getData().getInfo(). Both links start null, and nothing here fills or checks the nested object.
 * Each level therefore needs a null check before its fields are read.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class TgZhuanRangStep2Response {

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

        public static class InfoBean {

            /**
             * sxf sits beside the user fields but is just another String. Nothing ties it to
             * user_id or validates its format.
             */
            private String sxf;
            private String nickname;
            /**
             * user_id and mobile1 are Strings, so leading zeros or a leading plus sign are kept
             * exactly as set.
             */
            private String user_id;
            private String mobile1;
            private String face;

            public String getSxf() {
                return sxf;
            }

            public void setSxf(String sxf) {
                this.sxf = sxf;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getMobile1() {
                return mobile1;
            }

            public void setMobile1(String mobile1) {
                this.mobile1 = mobile1;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }
        }
    }
}
