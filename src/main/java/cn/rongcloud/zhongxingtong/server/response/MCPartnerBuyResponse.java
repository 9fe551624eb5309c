/*
 * Holds MCPartnerBuy entries under data.list beside the status code and message, and a plan is
 * read through getData(), then getList(), then an index.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCPartnerBuy;
import java.util.List;

/**
 * The partner plans on offer.
 */
public class MCPartnerBuyResponse {

    private int code;
    private String msg;
    /**
     * Null by default, so getData().getList() throws if setData was never called.
     */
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

        private List<MCPartnerBuy> list;

        public List<MCPartnerBuy> getList() {
            return list;
        }

        public void setList(List<MCPartnerBuy> list) {
            // Stores the list passed in without copying it.
            this.list = list;
        }
    }
}
