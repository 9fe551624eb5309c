/*
 * Holds a reply whose data payload is a list of entries of ten string fields each. InfoBean is
 * declared next to DataBean, not inside it, and DataBean keeps the entries under the name list.
 * Every value, including id, status and the type fields, is text that nothing here checks or
 * converts, so a caller that branches on status or a type compares strings.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ApplicantEntityApplyListResponse {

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

    public static class InfoBean {

        private String yz_type;
        private String type;
        /**
         * tg_type and tg_type_msg are stored apart, and nothing here keeps them consistent with
         * each other.
         */
        private String tg_type;
        /**
         * id is text, so ordering by it is lexical: "10" sorts before "9" unless it is parsed
         * first.
         */
        private String id;
        private String service_id;
        private String tg_type_msg;
        /**
         * status is a String, so comparing it needs equals; == on two equal strings from different
         * sources can be false.
         */
        private String status;
        private String intro;
        private String photo;
        private String des;

        public String getYz_type() {
            return yz_type;
        }

        public void setYz_type(String yz_type) {
            this.yz_type = yz_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTg_type() {
            return tg_type;
        }

        public void setTg_type(String tg_type) {
            this.tg_type = tg_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getService_id() {
            return service_id;
        }

        public void setService_id(String service_id) {
            this.service_id = service_id;
        }

        public String getTg_type_msg() {
            return tg_type_msg;
        }

        public void setTg_type_msg(String tg_type_msg) {
            this.tg_type_msg = tg_type_msg;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }
    }

    public static class DataBean {

        /**
         * Null rather than empty until setList runs. setList keeps the caller's list object, so no
         * copy shields it from outside changes.
         */
        private List<InfoBean> list;

        public List<InfoBean> getList() {
            return list;
        }

        public void setList(List<InfoBean> list) {
            this.list = list;
        }
    }
}
