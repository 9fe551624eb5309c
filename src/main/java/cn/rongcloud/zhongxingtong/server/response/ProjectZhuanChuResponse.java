/*
 * Models a reply with an integer status code, a message and a data object that holds one info
 * record of four text values, reached as getData().getInfo(). Either step of that chain can return
 * null, so a caller should check each step before reading the record.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class ProjectZhuanChuResponse {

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
             * An identifier kept as a string, so leading zeros and non-numeric ids come through
             * unchanged.
             */
            private String to_project_id;
            private String name;
            /**
             * bili is kept as text; using it as a number in a calculation needs an explicit parse.
             */
            private String bili;
            private String intro;

            public String getTo_project_id() {
                return to_project_id;
            }

            public void setTo_project_id(String to_project_id) {
                this.to_project_id = to_project_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBili() {
                return bili;
            }

            public void setBili(String bili) {
                this.bili = bili;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }
        }
    }
}
