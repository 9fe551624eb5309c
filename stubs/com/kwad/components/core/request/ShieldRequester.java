// Stand-in for the ad SDK's author shield request (not served): the content server is not rebuilt, so a request succeeds unless released.
package com.kwad.components.core.request;

import com.kwad.components.core.response.model.AuthorShieldResponse;

public class ShieldRequester {
    private boolean released;

    public void request(String authorId, int action, ShieldRequestListener listener) {
        if (!released) {
            listener.onSuccess(new AuthorShieldResponse());
        }
    }

    public void release() {
        released = true;
    }

    public interface ShieldRequestListener {
        void onError(int errorCode, String errorMsg);

        void onSuccess(AuthorShieldResponse response);
    }
}
