package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MyProfit2;
import java.util.List;

public class HeroesResponse3 {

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

        private List<MyProfit2> list;

        public List<MyProfit2> getList() {
            return list;
        }

        public void setList(List<MyProfit2> list) {
            this.list = list;
        }
    }
}
