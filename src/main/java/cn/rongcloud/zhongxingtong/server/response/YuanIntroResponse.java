/*
 * Carries three text values under a reply code and message: introduce, internal_test_experience
 * and speed. There is no list; readers call getData() and then the three getters, with data null
 * until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class YuanIntroResponse {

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

        private String introduce;
        private String internal_test_experience;
        /**
         * Held as text like the other two fields, so any numeric use needs a parse by the caller.
         */
        private String speed;

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getInternal_test_experience() {
            return internal_test_experience;
        }

        public void setInternal_test_experience(String internal_test_experience) {
            this.internal_test_experience = internal_test_experience;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }
}
