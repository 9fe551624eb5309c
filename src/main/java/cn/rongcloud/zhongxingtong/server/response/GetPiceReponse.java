/*
 * Holds a reply whose data is a list of entries declared as subclasses of GroupPiceInfo, so each
 * entry can be passed wherever a GroupPiceInfo is expected. The list is null until set and is kept
 * by reference.
 */
package cn.rongcloud.zhongxingtong.server.response;

import cn.rongcloud.zhongxingtong.db.GroupPiceInfo;
import java.util.List;

public class GetPiceReponse {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Adds no fields or methods beyond its constructor; every value an entry holds belongs to
         * GroupPiceInfo.
         */
        public static class ListBean extends GroupPiceInfo {

            /**
             * A price tier is a GroupPiceInfo; fastjson fills it through the inherited setters.
             */
            public ListBean() {
                // Feeds nulls to the five reference parameters of the superclass constructor,
                // giving this class the no-argument constructor that empty construction needs.
                super(null, null, null, null, null);
            }
        }
    }
}
