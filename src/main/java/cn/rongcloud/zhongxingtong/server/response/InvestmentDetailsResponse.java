/*
 * Holds a detail result as code and msg plus a DataBean with a details string and a nested
 * User_mationBean of two String fields. Access runs from the outer object through getData, then
 * getUser_mation. Each level may be null if the matching setter was never called.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class InvestmentDetailsResponse {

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

        private User_mationBean user_mation;
        private String details;

        public User_mationBean getUser_mation() {
            return user_mation;
        }

        public void setUser_mation(User_mationBean user_mation) {
            this.user_mation = user_mation;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        /**
         * Static nested class, so it can be created without a DataBean instance. Both of its
         * fields start null.
         */
        public static class User_mationBean {

            private String qun;
            private String mobile;

            public String getQun() {
                return qun;
            }

            public void setQun(String qun) {
                this.qun = qun;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
