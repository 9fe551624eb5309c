/*
 * Holds a reply code and msg plus a DataBean with a manor_coin balance string, two explanatory
 * texts and a list of InfoData entries, each an intro, a create_time and a money string. Nothing
 * is computed: every getter hands back what its setter stored.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * The manor coins: balance, explanations and entries.
 */
public class ManorCoinListResponse {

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
         * The balance is text and is not tied to the entries. Adding up each entry's money would
         * need parsing, and nothing here makes that total match manor_coin.
         */
        private String manor_coin;
        private String manor_coin_explain;
        private String tixian_intro;
        private List<InfoData> list;

        public String getManor_coin() {
            return manor_coin;
        }

        public void setManor_coin(String manor_coin) {
            this.manor_coin = manor_coin;
        }

        public String getManor_coin_explain() {
            return manor_coin_explain;
        }

        public void setManor_coin_explain(String manor_coin_explain) {
            this.manor_coin_explain = manor_coin_explain;
        }

        public String getTixian_intro() {
            return tixian_intro;
        }

        public void setTixian_intro(String tixian_intro) {
            this.tixian_intro = tixian_intro;
        }

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }

    public static class InfoData {

        private String intro;
        private String create_time;
        /**
         * money is a String, so a value like "-5.00" keeps its sign and digits exactly as given.
         * Any arithmetic needs parsing first, which fails on null.
         */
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
}
