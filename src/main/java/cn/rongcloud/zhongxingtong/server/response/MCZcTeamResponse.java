/*
 * Holds a code and msg plus a DataBean with two text counts and a list of MCZcTeam entries. Values
 * pass through unchanged, and each starts as null.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.model.MCZcTeam;
import java.util.List;

/**
 * A page of the user's team with the two counts.
 */
public class MCZcTeamResponse {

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
         * count1 and count2 are Strings set apart from the list, so neither is kept in step with
         * list.size(). A page of 10 entries may come with any count values.
         */
        private String count1;
        private String count2;
        private List<MCZcTeam> list;

        public String getCount1() {
            return count1;
        }

        public void setCount1(String count1) {
            this.count1 = count1;
        }

        public String getCount2() {
            return count2;
        }

        public void setCount2(String count2) {
            this.count2 = count2;
        }

        public List<MCZcTeam> getList() {
            return list;
        }

        public void setList(List<MCZcTeam> list) {
            this.list = list;
        }
    }
}
