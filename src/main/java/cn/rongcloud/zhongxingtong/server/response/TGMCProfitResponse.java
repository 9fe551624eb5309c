/*
 * Holds a code, a message and a DataBean that combines four text values with a list of TGMCProfit
 * records. Nothing here computes or checks these values, so callers get them exactly as they were
 * set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.TGMCProfit;
import java.util.List;

public class TGMCProfitResponse {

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

        /**
         * All four scalar fields are strings, so arithmetic on a value such as leiji_money needs
         * it parsed first; a null or non-numeric value passes through here unchanged.
         */
        private String title;
        private String leiji_money;
        private String tiaoj_ge;
        private String tiaoj_zong;
        /**
         * Stored by reference and left null if never set, so callers must check it before
         * iterating.
         */
        private List<TGMCProfit> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLeiji_money() {
            return leiji_money;
        }

        public void setLeiji_money(String leiji_money) {
            this.leiji_money = leiji_money;
        }

        public String getTiaoj_ge() {
            return tiaoj_ge;
        }

        public void setTiaoj_ge(String tiaoj_ge) {
            this.tiaoj_ge = tiaoj_ge;
        }

        public String getTiaoj_zong() {
            return tiaoj_zong;
        }

        public void setTiaoj_zong(String tiaoj_zong) {
            this.tiaoj_zong = tiaoj_zong;
        }

        public List<TGMCProfit> getList() {
            return list;
        }

        public void setList(List<TGMCProfit> list) {
            this.list = list;
        }
    }
}
