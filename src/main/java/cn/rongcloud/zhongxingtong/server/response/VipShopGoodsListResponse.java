/*
 * Holds only a list of VipShopGoodsData under a reply code and message. Read it as
 * getData().getList(), where both links are null until set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.VipShopGoodsData;
import java.util.List;

public class VipShopGoodsListResponse {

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
         * The getter returns the stored list itself, not a copy, so edits made through it change
         * this reply.
         */
        private List<VipShopGoodsData> list;

        public List<VipShopGoodsData> getList() {
            return list;
        }

        public void setList(List<VipShopGoodsData> list) {
            this.list = list;
        }
    }
}
