/*
 * Holds a reply's code and message plus a DataBean that wraps one InfoBean of five strings: img,
 * face, host_name, s_time and status. Reaching any of them takes getData().getInfo() first, and
 * each level is null until set, so callers must check both before reading.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ZxClassChatRoomResponse {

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

        /**
         * The only member of DataBean; null when the info object was never set.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Every field is text. s_time and status are stored as the strings received, so any time
         * or state comparison must parse or match them in the caller.
         */
        public static class InfoBean {

            private String img;
            private String face;
            private String host_name;
            private String s_time;
            private String status;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getHost_name() {
                return host_name;
            }

            public void setHost_name(String host_name) {
                this.host_name = host_name;
            }

            public String getS_time() {
                return s_time;
            }

            public void setS_time(String s_time) {
                this.s_time = s_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
