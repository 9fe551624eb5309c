/*
 * Holds a reply of code, msg and data, where data wraps one info object with face, nickname,
 * is_aux and real_name. Reading any field takes getData().getInfo() first, and both steps return
 * null when the reply left them out, so callers check each before use.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class GetUserInfoByIdResponse {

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

            private String face;
            private String nickname;
            /**
             * is_aux is text, like is_aux in GetIsAuthResponse; the two classes hold it separately
             * and nothing links them.
             */
            private String is_aux;
            /**
             * real_name and nickname are separate fields; neither falls back to the other when one
             * is null.
             */
            private String real_name;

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

            public String getIs_aux() {
                return is_aux;
            }

            public void setIs_aux(String is_aux) {
                this.is_aux = is_aux;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }
    }
}
