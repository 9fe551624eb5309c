/*
 * Holds a reply's code and message plus a DataBean with a list of InfoData records. Each record
 * holds a list of wx_qr_code strings along with create_time, status_name, status and intro.
 * Callers walk getData().getList() and then each record's getters, and any level may be null if
 * never set.
 */
package cn.rongcloud.zhongxingtong.server.response;

import java.util.List;

public class ZyzGroupRecordListResponse {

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

    public static class InfoData {

        /**
         * A nested list, so one record can carry zero, one or several strings. The list given to
         * the setter is kept by reference, not copied.
         */
        private List<String> wx_qr_code;
        private String create_time;
        /**
         * status_name and status are stored separately, so nothing here keeps the text in step
         * with the status value.
         */
        private String status_name;
        private String status;
        private String intro;

        public List<String> getWx_qr_code() {
            return wx_qr_code;
        }

        public void setWx_qr_code(List<String> wx_qr_code) {
            this.wx_qr_code = wx_qr_code;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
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
    }

    public static class DataBean {

        private List<InfoData> list;

        public List<InfoData> getList() {
            return list;
        }

        public void setList(List<InfoData> list) {
            this.list = list;
        }
    }
}
