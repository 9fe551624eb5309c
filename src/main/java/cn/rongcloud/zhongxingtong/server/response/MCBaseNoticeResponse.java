/*
 * Maps a response with code, msg and a data object of six strings. The strings form two parallel
 * groups, guan and xi, each with a value, a _time string and a _des text. Nothing links or
 * converts them; callers go through getData() and read each field.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class MCBaseNoticeResponse {

    /**
     * code : 1
     * msg : success
     * data : {"guan":"222.00","guan_time":"2018-02-15","guan_des":"1...0月...年...","xi":"333.00","xi_time":"2018-02-15","xi_des":"1...0月...年...以上"}
     */

    private int code;
    private String msg;
    /**
     * Public as well as behind getData and setData; both reach the same field.
     */
    public DataBean data;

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
         * guan : 222.00
         * guan_time : 2018-02-15
         * guan_des : 1...0月...年...
         * xi : 333.00
         * xi_time : 2018-02-15
         * xi_des : 1...0月...年...以上
         */

        private String guan;
        private String guan_time;
        /**
         * The description texts are stored as sent, with no formatting or trimming.
         */
        private String guan_des;
        /**
         * In the sample, guan is 222.00 and xi is 333.00, kept as text with two decimals, so
         * parsing with Double.parseDouble or BigDecimal comes before any arithmetic.
         */
        private String xi;
        private String xi_time;
        private String xi_des;

        public String getXi() {
            return xi;
        }

        public void setXi(String xi) {
            this.xi = xi;
        }

        public String getXi_time() {
            return xi_time;
        }

        public void setXi_time(String xi_time) {
            this.xi_time = xi_time;
        }

        public String getXi_des() {
            return xi_des;
        }

        public void setXi_des(String xi_des) {
            this.xi_des = xi_des;
        }

        public String getGuan() {
            return guan;
        }

        public void setGuan(String guan) {
            this.guan = guan;
        }

        public String getGuan_time() {
            return guan_time;
        }

        public void setGuan_time(String guan_time) {
            this.guan_time = guan_time;
        }

        public String getGuan_des() {
            return guan_des;
        }

        public void setGuan_des(String guan_des) {
            this.guan_des = guan_des;
        }
    }
}
