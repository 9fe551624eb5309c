/*
 * Models a reply whose DataBean carries two string summary fields, tg and tg_price, plus a list of
 * ShopTgPay items from the model package. The top object adds the usual code and message. Nothing
 * is copied or validated: each getter returns what its setter stored, or null if the setter was
 * never called.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.ShopTgPay;
import java.util.List;

public class ShopTgPayListResponse {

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

        private String tg;
        private String tg_price;
        /**
         * Element type is the ShopTgPay model class, so a change to that class also changes the
         * shape of this list.
         */
        private List<ShopTgPay> list;

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getTg_price() {
            return tg_price;
        }

        public void setTg_price(String tg_price) {
            this.tg_price = tg_price;
        }

        public List<ShopTgPay> getList() {
            return list;
        }

        public void setList(List<ShopTgPay> list) {
            this.list = list;
        }
    }
}
