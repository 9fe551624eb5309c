/*
 * Keeps a code, a msg and a DataBean whose list holds InfoBean rows, each a create_time and a
 * mobile string. Nothing is derived: values are returned just as set, and the list keeps whatever
 * order it was given.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

/**
 * A page of the third team list.
 */
public class MCZcTeam3Response {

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

        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }

    /**
     * InfoBean stores the mobile as a String, so leading zeros or a plus sign survive and no
     * format is checked. Two rows with the same mobile are both kept.
     */
    public static class InfoBean {

        private String create_time;
        private String mobile;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
