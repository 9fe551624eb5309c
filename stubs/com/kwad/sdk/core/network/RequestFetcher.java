// Stand-in for the ad SDK's request runner (not served): the ad server is not rebuilt, so every request is answered, a moment later on the main thread, with an empty ad list.
package com.kwad.sdk.core.network;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.log.Logger;

import org.json.JSONException;

public abstract class RequestFetcher<R extends BaseRequest, T extends BaseResultData> {
    static final String EMPTY_REPLY = "{\"adTemplateList\":[]}";
    private boolean canceled;

    public abstract R createRequest();

    protected abstract T parseData(String json) throws JSONException;

    public void request(final RequestListener<R, T> listener) {
        canceled = false;
        final R request = createRequest();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    T data = parseData(EMPTY_REPLY);
                    if (!canceled) {
                        listener.onSuccess(request, data);
                    }
                } catch (JSONException e) {
                    Logger.printStackTrace(e);
                }
            }
        });
    }

    public void cancel() {
        canceled = true;
    }
}
