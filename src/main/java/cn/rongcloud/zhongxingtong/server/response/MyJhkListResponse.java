/*
 * Holds a page of usage entries: data wraps a list of InfoData, each pairing a nickname with a
 * use_tg_money amount, both as Strings.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of the exchange card's use.
 */
public class MyJhkListResponse {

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
         * Null until setList is called. The list is stored by reference, so later changes a caller
         * makes to the passed list show through getList.
         */
        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        private String nickname;
        /**
         * use_tg_money is kept as text, so adding entries up requires parsing each value.
         */
        private String use_tg_money;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUse_tg_money() {
            return use_tg_money;
        }

        public void setUse_tg_money(String use_tg_money) {
            this.use_tg_money = use_tg_money;
        }
    }
}
