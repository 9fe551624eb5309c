/*
 * Holds a reply whose data payload is a list of address entries. Each entry is Comparable, so a
 * list can be ordered with Collections.sort, which puts entries with a larger defaultx ahead of
 * those with a smaller one. The list is null until setList runs and is stored without copying, so
 * sorting it reorders the same object that callers hold.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class Address {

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

        public static class ListBean implements Comparable<ListBean> {

            private int defaultx;
            /**
             * Unlike the other fields, xm is public, so it can be read or written directly as well
             * as through getXm and setXm.
             */
            public String xm;
            private String tel;
            private String area_str;
            private String info;
            private int id;

            public int getDefaultx() {
                return defaultx;
            }

            public void setDefaultx(int defaultx) {
                this.defaultx = defaultx;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getArea_str() {
                return area_str;
            }

            public void setArea_str(String area_str) {
                this.area_str = area_str;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * The default address (defaultx 1) sorts first; the others keep the server's order.
             */
            @Override
            public int compareTo(ListBean other) {
                // Compares in reverse. For this.defaultx 1 and other.defaultx 0 it returns
                // Integer.compare(0, 1) = -1, so this entry comes first. Equal values return 0,
                // and because Collections.sort is stable those entries keep their existing order.
                return Integer.compare(other.defaultx, defaultx);
            }
        }
    }
}
