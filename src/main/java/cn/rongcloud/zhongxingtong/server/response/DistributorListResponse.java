/*
 * Carries a code, a message and a DataBean made of a list of InfoData rows plus one nested
 * InfoBean summary. Each row holds intro, create_time and money as Strings, and the summary holds
 * money, is_show, xy and msg, again as Strings. No method does more than store or return a field.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class DistributorListResponse {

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

    /**
     * Top-level row type, distinct from DataBean.InfoBean despite the similar name; the two are
     * not interchangeable between list and info.
     */
    public static class InfoData {

        private String intro;
        private String create_time;
        private String money;

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class DataBean {

        private List<InfoData> list;
        private InfoBean info;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            private String money;
            /**
             * Flag-like value stored as a String, not a boolean, so callers compare its text; null
             * means it was never set.
             */
            private String is_show;
            private String xy;
            /**
             * Separate from the outer response's msg; the two are set independently, so read the
             * one from the level you need.
             */
            private String msg;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getXy() {
                return xy;
            }

            public void setXy(String xy) {
                this.xy = xy;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
