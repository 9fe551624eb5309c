/*
 * Holds one entry as id, type_name, ctime, num and intro, all Strings in a single DataBean. Its
 * field names differ from the other detail replies (ctime, not create_time; num, not money), so
 * code reading them through one path must map each name itself.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * One share-account entry in detail.
 */
public class LooseDetailsTGResponse {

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

        private String id;
        private String type_name;
        private String ctime;
        /**
         * Numeric-looking but stored as text; parse before arithmetic and guard against null.
         */
        private String num;
        private String intro;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
