package cn.rongcloud.zhongxingtong.server.response;

public class HeroesResponse2 {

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

            private String is_zong;
            private String is_zuo;
            private String is_jin;
            private String invitation;

            public String getIs_zong() {
                return is_zong;
            }

            public void setIs_zong(String is_zong) {
                this.is_zong = is_zong;
            }

            public String getIs_zuo() {
                return is_zuo;
            }

            public void setIs_zuo(String is_zuo) {
                this.is_zuo = is_zuo;
            }

            public String getIs_jin() {
                return is_jin;
            }

            public void setIs_jin(String is_jin) {
                this.is_jin = is_jin;
            }

            public String getInvitation() {
                return invitation;
            }

            public void setInvitation(String invitation) {
                this.invitation = invitation;
            }
        }
    }
}
