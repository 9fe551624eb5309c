/*
 * Wraps two text totals and a list of InfoData entries inside a DataBean under the usual code and
 * msg. Each entry is an intro, a num and a create_time, all strings stored and returned as given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The exchange-bean centre: totals and entries.
 */
public class MJhdCenterListResponse {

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

        private String stock_num;
        /**
         * The totals are not recomputed from the list. Summing each entry's num would need
         * parsing, and a null num would break that sum.
         */
        private String change_bean_num;
        private List<InfoData> list;

        public String getStock_num() {
            return stock_num;
        }

        public void setStock_num(String stock_num) {
            this.stock_num = stock_num;
        }

        public String getChange_bean_num() {
            return change_bean_num;
        }

        public void setChange_bean_num(String change_bean_num) {
            this.change_bean_num = change_bean_num;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    /**
     * This InfoData is a separate class from the InfoData nested in other replies. Each is reached
     * by its outer class name, for example MJhdCenterListResponse.InfoData.
     */
    public static class InfoData {
        private String intro;
        private String num;
        private String create_time;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
