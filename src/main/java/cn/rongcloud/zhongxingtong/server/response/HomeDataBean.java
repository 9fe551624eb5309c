package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.AdData;
import java.util.List;

public class HomeDataBean {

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

        private List<AdData> banner_list;

        public List<AdData> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<AdData> banner_list) {
            this.banner_list = banner_list;
        }
    }
}
