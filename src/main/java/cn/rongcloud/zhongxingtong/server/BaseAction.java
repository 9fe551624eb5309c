package cn.rongcloud.zhongxingtong.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.rongcloud.zhongxingtong.R;
import cn.rongcloud.zhongxingtong.server.network.http.HttpException;
import cn.rongcloud.zhongxingtong.server.network.http.OkHttpHelper;

/**
 * What every API call shares: the server's address, which is a setting (the "config"
 * preference api_base_url, else the string resource api_base_url), and the POST of a JSON body
 * to address + path with its reply read by fastjson.
 */
public class BaseAction {

    /** The API server's address, also the host of its public files; follows the setting. */
    public static String TONG_URL = "http://localhost:8089/";
    /** Production (true) or test web pages. */
    public static boolean isOnline = true;

    /**
     * getURL reads both preferences and resources through this context on every call.
     */
    protected Context mContext;

    public BaseAction(Context context) {
        mContext = context;
        // TONG_URL is static and shared, so each new action overwrites it and the last one built
        // decides its value. getURL("") gives the base with its trailing slash.
        TONG_URL = getURL("");
    }

    /** The full address of an API path. */
    public String getURL(String path) {
        // The setting is read on each call, so a changed api_base_url applies to the next request
        // without rebuilding the action.
        String base = mContext.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("api_base_url", mContext.getString(R.string.api_base_url));
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    /**
     * POSTs body as JSON to the path and reads the reply as type: null for an empty reply, a
     * fastjson JSONException for one that can't be read, HttpException for no HTTP answer or an
     * HTTP error status (with the error reply read as type in its result, when it can be).
     */
    protected <T> T post(String path, Object body, Class<T> type) throws HttpException {
        String reply;
        try {
            // The body is serialized before the request is made. A body fastjson can't write
            // therefore fails before anything is sent, with an exception that is not an
            // HttpException.
            reply = OkHttpHelper.getInstance().post(getURL(path), JSON.toJSONString(body));
        } catch (HttpException e) {
            // The error reply is parsed as the same type as a success, so callers can read its
            // fields from the result.
            if (e.getBody() != null) {
                try {
                    e.setResult(JSON.parseObject(e.getBody(), type));
                } catch (JSONException unreadable) {
                    // the error reply has no readable body: no result
                }
            }
            // The same exception is rethrown, so an unreadable error body never hides the HTTP
            // failure.
            throw e;
        }
        return JSON.parseObject(reply, type);
    }

    /** A JSON object body from names and values: params("user_id", id, "page", page). */
    protected static Map<String, Object> params(Object... namesAndValues) {
        // Insertion order is kept, so the JSON keys come out in argument order. A repeated name
        // keeps its first place but takes the last value.
        Map<String, Object> map = new LinkedHashMap<>();
        // Names and values are read two at a time, and an odd trailing name is dropped:
        // ("user_id", "7", "page") sends only user_id. A name that is not a String throws
        // ClassCastException.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            // A null value stays in the map. fastjson's default output leaves it out, so the
            // server sees no such key rather than a null.
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
