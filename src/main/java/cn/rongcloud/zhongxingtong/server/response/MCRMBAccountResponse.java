/*
 * Maps a response with code, msg and a data object of four string values, reached through
 * getData().
 */
package cn.rongcloud.zhongxingtong.server.response;

public class MCRMBAccountResponse {

    private int code;
    private String msg;
    /**
     * Public and also exposed through getData and setData; both touch the same field.
     */
    public MCRMBAccountData data;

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

    public MCRMBAccountData getData() {
        return data;
    }

    public void setData(MCRMBAccountData data) {
        this.data = data;
    }




    /**
     * Declared as an inner class, not a static one, unlike the DataBean classes of the other
     * responses, so each instance holds a reference to an enclosing MCRMBAccountResponse.
     */
    public class MCRMBAccountData {

        private String real_name;
        private String fenhong;
        private String money;
        /**
         * is_ren is a string, so any yes/no check compares text and must allow for null.
         */
        private String is_ren;

        public String getIs_ren() {
            return is_ren;
        }

        public void setIs_ren(String is_ren) {
            this.is_ren = is_ren;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getFenhong() {
            return fenhong;
        }

        public void setFenhong(String fenhong) {
            this.fenhong = fenhong;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
