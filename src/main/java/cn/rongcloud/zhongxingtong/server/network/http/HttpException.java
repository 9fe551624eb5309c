package cn.rongcloud.zhongxingtong.server.network.http;

/**
 * A request to the API that got no usable HTTP answer: the connection failed, or the server
 * answered with an HTTP error status.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
