package obnodex.http;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.rongcloud.zhongxingtong.server.BaseAction;

/**
 * The shop module's HTTP client (okhttp). A call runs in the background and its callback is told
 * on the main thread. The server is a setting: each address keeps its path and query, and goes to
 * the app's API address (the "config" preference api_base_url, else the string resource).
 */
public class OkHttpHelper {

    private static OkHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    /**
     * A connect taking over 10 s, or a read silent for 30 s, ends as an IOException and so reaches
     * onFailure.
     */
    public OkHttpHelper() {
        client.setConnectTimeout(10, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * Lazily created shared instance. The constructor stays public, so separate instances can
     * still exist.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public <T> void get(String url, SpotsCallBack<T> callback) {
        get(url, null, callback);
    }

    /** GET with the parameters in the query. */
    public <T> void get(String url, Map<String, Object> params, SpotsCallBack<T> callback) {
        // The callback's context is used to look up the API address, so the callback must have
        // been given a context.
        HttpUrl.Builder address = address(url, callback.mContext).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                // String.valueOf turns a null value into the text "null".
                address.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        request(new Request.Builder().url(address.build()).get().build(), callback);
    }

    /** POST with the parameters as a form. */
    public <T> void post(String url, Map<String, Object> params, SpotsCallBack<T> callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // Unlike get, params must not be null here.
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        request(new Request.Builder().url(address(url, callback.mContext)).post(form.build()).build(), callback);
    }

    private static HttpUrl address(String url, Context context) {
        HttpUrl named = HttpUrl.parse(url);
        String path = named.encodedPath().substring(1);
        String query = named.encodedQuery();
        return HttpUrl.parse(new BaseAction(context.getApplicationContext())
                .getURL(query == null ? path : path + "?" + query));
    }

    /**
     * The reply of a 2xx status reaches onSuccess (its body text, or the body read by gson as the
     * callback's type), a body that can't be read reaches onError, another status onServerError;
     * no reply at all only ends the loading dialog.
     */
    private <T> void request(final Request request, final SpotsCallBack<T> callback) {
        callback.onBeforeRequest(request);
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... none) {
                try {
                    Response response = client.newCall(request).execute();
                    // The body is read here, on the background thread, because string() reads from
                    // the network and the body can be read only once.
                    return new Object[]{response, response.body().string()};
                } catch (IOException e) {
                    // A null response marks the failure; result[1] then holds the IOException.
                    return new Object[]{null, e};
                }
            }

            @Override
            protected void onPostExecute(Object[] result) {
                Response response = (Response) result[0];
                if (response == null) {
                    callback.onFailure(request, (IOException) result[1]);
                    return;
                }
                // Dismisses the dialog before any outcome callback, for error statuses as well as
                // successes.
                callback.onResponse(response);
                String body = (String) result[1];
                if (!response.isSuccessful()) {
                    callback.onServerError(response, response.code(), response.message());
                    return;
                }
                T value;
                try {
                    // For Object or String the raw text is handed on; any other type is read by
                    // gson.
                    value = callback.mType == Object.class || callback.mType == String.class
                            ? (T) body : (T) gson.fromJson(body, callback.mType);
                } catch (JsonParseException e) {
                    callback.onError(response, response.code(), e);
                    return;
                }
                callback.onSuccess(response, value);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
