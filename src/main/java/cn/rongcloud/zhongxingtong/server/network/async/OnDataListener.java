package cn.rongcloud.zhongxingtong.server.network.async;

import cn.rongcloud.zhongxingtong.server.network.http.HttpException;

/**
 * The three steps of a request run by {@link AsyncTaskManager}: the work on a background
 * thread, then one of the two results on the main thread.
 */
public interface OnDataListener {

    /** Runs on a background thread; what it returns reaches onSuccess. */
    Object doInBackground(int requestCode, String id) throws HttpException;

    /** Main thread: the reply that doInBackground returned (whatever its code). */
    void onSuccess(int requestCode, Object result);

    /**
     * Main thread: no usable reply; state is one of AsyncTaskManager's STATE_ values, result
     * the HTTP error's reply if it had a readable one, else null.
     */
    void onFailure(int requestCode, int state, Object result);
}
