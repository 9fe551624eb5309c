/*
 * Pairs a numeric reply code and message with a one-field data block. getData().getUrl() throws a
 * NullPointerException if data was never set.
 */
package cn.rongcloud.zhongxingtong.server.response;

/**
 * Reply to an image upload: the address the server keeps the image under (data.url).
 */
public class UploadImageResponse {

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
         * Null until setUrl runs, and no format check is made on the stored text.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
