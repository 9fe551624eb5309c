package cn.rongcloud.zhongxingtong.server.network.http;

/**
 * A request to the API that got no usable HTTP answer: the connection failed, or the server
 * answered with an HTTP error status. In the latter case the error reply's body is kept, and
 * the reply read as the call's response when it could be (screens show its msg).
 */
public class HttpException extends Exception {

    private final String body;
    /**
     * Not final: it is set after the body is read as the call's response, and stays null if it
     * never is.
     */
    private Object result;

    public HttpException(String message, String body) {
        super(message);
        this.body = body;
    }

    /**
     * A failed connection or read, so there is no body.
     */
    public HttpException(Throwable cause) {
        super(cause);
        this.body = null;
    }

    /** The error reply's body; null when the server gave no answer. */
    public String getBody() {
        return body;
    }

    /** The error reply read as the call's response, or null. */
    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
