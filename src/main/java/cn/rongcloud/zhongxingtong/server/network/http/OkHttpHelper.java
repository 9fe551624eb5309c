package cn.rongcloud.zhongxingtong.server.network.http;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The app's one HTTP client (okhttp): the API calls go through it.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    /**
     * One client for every call, so its connection pool is reused.
     */
    private final OkHttpClient client = new OkHttpClient();

    private OkHttpHelper() {
        // The connect timeout is 10 s and each read may wait 30 s. Both are set before any call
        // can run.
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    /**
     * POSTs a JSON body and returns the reply's body; an HTTP error status or a failed
     * connection throws HttpException.
     */
    public String post(String url, String json) throws HttpException {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        try {
            // Synchronous: it blocks the calling thread, so it must run off the main thread, as in
            // doInBackground.
            Response response = client.newCall(request).execute();
            // Read before the status check so that an error reply keeps its body. string() also
            // closes the body.
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new HttpException("HTTP " + response.code() + " from " + url, body);
            }
            return body;
        } catch (IOException e) {
            // Covers timeouts and a failed body read. The HttpException above is not an
            // IOException and passes through.
            throw new HttpException(e);
        }
    }
}
