/*
 * Holds a code, a message and a DataBean whose only content is one InfoBean, which in turn nests a
 * BalaBean. InfoBean mixes plain String fields with two List<String> fields and the nested
 * BalaBean, and every scalar, including those that look like flags or amounts, is a String.
 * Reaching the innermost values takes a chain such as getData().getInfo().getBala().getStatus().
 * Any link in that chain is null when its setter was never called, so callers must check each
 * level.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class DistributorNewInfoResponse {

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

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Thirteen fields: ten Strings, two List<String> and one BalaBean; none is defaulted, so
         * an unset list is null rather than empty.
         */
        public static class InfoBean {

            private String qunzu;
            private String qunzu_name;
            private String face;
            private String name;
            private String lei;
            private String fenhong;
            private String yugu;
            private String jl_ywy_money;
            /**
             * The setter keeps the given list object itself, so a caller that mutates that list
             * afterwards changes what getDizhi returns.
             */
            private List<String> dizhi;
            private List<String> gundong;
            /**
             * A flag kept as text; compare the String rather than treating it as a boolean.
             */
            private String is_ywy;
            /**
             * Nested holder with its own info, status, id and apply_time Strings; it stays null
             * until setBala runs.
             */
            private BalaBean bala;
            /**
             * Shares its name with the xy field in DistributorListResponse's summary, but the two
             * classes are unrelated and share no state.
             */
            private String xy;

            public String getQunzu() {
                return qunzu;
            }

            public void setQunzu(String qunzu) {
                this.qunzu = qunzu;
            }

            public String getQunzu_name() {
                return qunzu_name;
            }

            public void setQunzu_name(String qunzu_name) {
                this.qunzu_name = qunzu_name;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLei() {
                return lei;
            }

            public void setLei(String lei) {
                this.lei = lei;
            }

            public String getFenhong() {
                return fenhong;
            }

            public void setFenhong(String fenhong) {
                this.fenhong = fenhong;
            }

            public String getYugu() {
                return yugu;
            }

            public void setYugu(String yugu) {
                this.yugu = yugu;
            }

            public String getJl_ywy_money() {
                return jl_ywy_money;
            }

            public void setJl_ywy_money(String jl_ywy_money) {
                this.jl_ywy_money = jl_ywy_money;
            }

            public List<String> getDizhi() {
                return dizhi;
            }

            public void setDizhi(List<String> dizhi) {
                this.dizhi = dizhi;
            }

            public List<String> getGundong() {
                return gundong;
            }

            public void setGundong(List<String> gundong) {
                this.gundong = gundong;
            }

            public String getIs_ywy() {
                return is_ywy;
            }

            public void setIs_ywy(String is_ywy) {
                this.is_ywy = is_ywy;
            }

            public BalaBean getBala() {
                return bala;
            }

            public void setBala(BalaBean bala) {
                this.bala = bala;
            }

            public String getXy() {
                return xy;
            }

            public void setXy(String xy) {
                this.xy = xy;
            }

            /**
             * A static nested class, so it is created without an InfoBean instance and referenced
             * as DataBean.InfoBean.BalaBean.
             */
            public static class BalaBean {

                private String info;
                /**
                 * Status is a String with no set of allowed values defined here; any branching on
                 * it happens in callers.
                 */
                private String status;
                private String id;
                /**
                 * The time is kept as raw text; no format is parsed or enforced.
                 */
                private String apply_time;

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getApply_time() {
                    return apply_time;
                }

                public void setApply_time(String apply_time) {
                    this.apply_time = apply_time;
                }
            }
        }
    }
}
