/*
 * Pairs a single fenhong_count String with a list of MCPartnerCenter entries inside data, next to
 * the status code and message.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCPartnerCenter;
import java.util.List;

/**
 * The partner centre: the user's partnerships and total dividend.
 */
public class MCPartnerCenterResponse {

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
         * One String for the whole reply, set on its own; nothing here sums the list to produce
         * it, so the two can disagree.
         */
        private String fenhong_count;
        private List<MCPartnerCenter> list;

        public String getFenhong_count() {
            return fenhong_count;
        }

        public void setFenhong_count(String fenhong_count) {
            this.fenhong_count = fenhong_count;
        }

        public List<MCPartnerCenter> getList() {
            return list;
        }

        /**
         * Keeps the given list by reference, so null and an empty list stay distinct.
         */
        public void setList(List<MCPartnerCenter> list) {
            this.list = list;
        }
    }
}
