package cn.rongcloud.zhongxingtong.server.network.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSONException;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;

/**
 * Runs requests: the listener's doInBackground on a background thread, then onSuccess with
 * what it returned, or onFailure, on the main thread.
 */
public class AsyncTaskManager {

    /**
     * onFailure state: the request got no HTTP answer or an HTTP error status (HttpException);
     * result is then the error reply, read as the call's response, when there was a readable one.
     */
    public static final int STATE_HTTP_ERROR = -1;
    /** onFailure state: the reply could not be read (fastjson's JSONException). */
    public static final int STATE_REQUEST_ERROR = -2;
    /** onFailure state: doInBackground returned nothing. */
    public static final int STATE_NO_RESULT = -3;

    private static final String TAG = "AsyncTaskManager";
    private static AsyncTaskManager instance;

    public static synchronized AsyncTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncTaskManager();
        }
        return instance;
    }

    public void request(int requestCode, OnDataListener listener) {
        request(null, requestCode, listener);
    }

    public void request(String id, int requestCode, OnDataListener listener) {
        // The thread pool runs requests side by side. Plain execute would queue them one at a
        // time.
        new Task(id, requestCode, listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static class Task extends AsyncTask<Void, Void, Object> {
        private final String id;
        private final int requestCode;
        private final OnDataListener listener;
        /**
         * Stays STATE_NO_RESULT when doInBackground returns null without throwing.
         */
        private int state = STATE_NO_RESULT;
        private Object failure;

        Task(String id, int requestCode, OnDataListener listener) {
            this.id = id;
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                return listener.doInBackground(requestCode, id);
            } catch (HttpException e) {
                state = STATE_HTTP_ERROR;
                // Null when the error reply could not be read as the call's response.
                failure = e.getResult();
                Log.w(TAG, "request " + requestCode + ": " + e.getMessage());
            } catch (JSONException e) {
                state = STATE_REQUEST_ERROR;
                Log.w(TAG, "request " + requestCode + " failed", e);
            }
            // A null return always leads to onFailure.
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Only a non-null result counts as success. The reply's own code is not checked here,
            // so listeners check it. AsyncTask makes the state and failure written in the
            // background visible here.
            if (result != null) {
                listener.onSuccess(requestCode, result);
            } else {
                listener.onFailure(requestCode, state, failure);
            }
        }
    }
}
