/*
 * Holds one HTTP request as put together by Builder. The method defaults to GET, headers keep the
 * order they were added in, and a null body means nothing is written.
 */
package cn.rongcloud.rtc.media.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request to the media server: address, method, headers and a text body.
 */
public class Request {
    private final String url;
    private final String method;
    private final Map<String, String> headers;
    private final String body;

    private Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        // The builder's own map is kept, not a copy, so headers added to the builder after build()
        // also appear in this request.
        headers = builder.headers;
        body = builder.body;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        /**
         * A header with no value (a token not had yet) is left out.
         */
        public Builder header(String name, String value) {
            if (value != null) {
                // A repeated name replaces the earlier value but keeps the position where the name
                // was first added.
                headers.put(name, value);
            }
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
