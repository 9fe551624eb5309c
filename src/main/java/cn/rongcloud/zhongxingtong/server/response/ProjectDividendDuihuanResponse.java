/*
 * Carries an options reply: code, msg and a DataBean whose info field is a list of InfoBean
 * entries. Unlike most sibling responses, the list is named info, not list, so the accessor is
 * getData().getInfo(). It returns the stored reference and is null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ProjectDividendDuihuanResponse {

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

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }
    }

    /** One exchange offer: spend integral, get bonus_int of what des names (DialogProjectDivdendDuihuan). */
    public static class InfoBean {

        /**
         * Both amounts are Strings, so values such as "100" and "5" must be parsed before any
         * arithmetic or comparison, and null or non-numeric text makes the parse throw.
         */
        private String integral;
        private String bonus_int;
        private String des;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getBonus_int() {
            return bonus_int;
        }

        public void setBonus_int(String bonus_int) {
            this.bonus_int = bonus_int;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }
}
