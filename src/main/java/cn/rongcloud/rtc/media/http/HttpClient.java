/*
 * Runs media-server HTTP requests one at a time on a single background thread, shared through
 * getDefault. Each result is reported on that thread as one of three outcomes: the UTF-8 body of a
 * 200 reply, any other status code, or the IOException that stopped the exchange. request only
 * queues the work; connecting, writing the body, reading the reply and disconnecting all happen
 * inside the queued task.
 */
package cn.rongcloud.rtc.media.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests to the media server on its own thread, one at a time, and tells the result on
 * that thread: the body of a 200 reply, another status code, or the I/O failure.
 */
public class HttpClient {
    private static final int TIMEOUT_MS = 10 * 1000;
    private static final HttpClient defaultClient = new HttpClient();
    /**
     * There is only one thread, so a request that waits out its timeouts delays every request
     * queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface ResultCallback {
        void onResponse(String result);

        void onFailure(int errorCode);

        void onError(IOException exception);
    }

    public static HttpClient getDefault() {
        return defaultClient;
    }

    public void request(final Request request, final ResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                int code;
                String body;
                try {
                    connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                    // Connect and read each time out after 10 seconds and end in onError; a
                    // malformed URL also ends there.
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod(request.getMethod());
                    for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    // A non-null body turns on output and sets the JSON content type. That
                    // replaces any Content-Type header already set from the Request.
                    if (request.getBody() != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    code = connection.getResponseCode();
                    // Only a 200 has its body read; a 201 or 204 drops its body and goes to
                    // onFailure with that code.
                    body = code == HttpURLConnection.HTTP_OK ? read(connection.getInputStream()) : null;
                } catch (IOException e) {
                    callback.onError(e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // This is reached only when no IOException occurred, so code is set, and the
                // connection has already been disconnected in finally.
                if (code == HttpURLConnection.HTTP_OK) {
                    callback.onResponse(body);
                } else {
                    callback.onFailure(code);
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
