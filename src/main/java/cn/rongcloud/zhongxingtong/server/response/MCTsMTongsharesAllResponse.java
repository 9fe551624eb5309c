/*
 * Packs a reply code and msg around a DataBean holding two text totals and a list of ListData
 * rows, each row a num, a price and a create_time string. Callers go getData() then getList() and
 * must handle null at each step. The class does no sorting, counting or formatting.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * All trades of the share market.
 */
public class MCTsMTongsharesAllResponse {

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

        private String goods_kg;
        /**
         * count_trade_num is set independently of the list, so nothing here keeps it equal to
         * list.size().
         */
        private String count_trade_num;
        private List<ListData> list;

        public String getGoods_kg() {
            return goods_kg;
        }

        public void setGoods_kg(String goods_kg) {
            this.goods_kg = goods_kg;
        }

        public String getCount_trade_num() {
            return count_trade_num;
        }

        public void setCount_trade_num(String count_trade_num) {
            this.count_trade_num = count_trade_num;
        }

        public List<ListData> getList() {
            return list;
        }

        public void setList(List<ListData> list) {
            this.list = list;
        }
    }

    /**
     * ListData is static, so rows can be built without an outer instance. Its create_time stays
     * raw text and is never parsed into a date.
     */
    public static class ListData {
        private String num;
        private String price;
        private String create_time;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
