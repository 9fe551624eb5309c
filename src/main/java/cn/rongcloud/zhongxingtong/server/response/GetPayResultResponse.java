/*
 * Holds a reply of code, msg and data carrying one int, is_paid. Because is_paid is a primitive, a
 * reply that omits it reads 0, the same as an explicit 0, so callers cannot tell the two apart.
 */
package cn.rongcloud.zhongxingtong.server.response;

public class GetPayResultResponse {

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

        private int is_paid;

        public int getIs_paid() {
            return is_paid;
        }

        public void setIs_paid(int is_paid) {
            this.is_paid = is_paid;
        }
    }
}
