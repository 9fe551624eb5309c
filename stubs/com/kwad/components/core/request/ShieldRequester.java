// Stand-in for the ad SDK's author shield request (not served): the content server is not rebuilt, so a request succeeds, a moment later on the main thread, unless released.
package com.kwad.components.core.request;

import android.os.Handler;
import android.os.Looper;

import com.kwad.components.core.response.model.AuthorShieldResponse;

public class ShieldRequester {
    private boolean released;

    public void request(String authorId, int action, final ShieldRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    listener.onSuccess(new AuthorShieldResponse());
                }
            }
        });
    }

    public void release() {
        released = true;
    }

    public interface ShieldRequestListener {
        void onError(int errorCode, String errorMsg);

        void onSuccess(AuthorShieldResponse response);
    }
}
