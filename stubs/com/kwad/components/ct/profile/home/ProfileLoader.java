// Stand-in for the ad SDK's profile request (not served): the content server is not rebuilt, so the loader answers, a moment later on the main thread, with the profile a run or test served for the author, else a network error.
package com.kwad.components.ct.profile.home;

import android.os.Handler;
import android.os.Looper;

import com.kwad.components.core.request.model.PageRequestModel;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.sdk.core.network.NetworkError;

import java.util.HashMap;
import java.util.Map;

public class ProfileLoader {
    /** The profiles the stand-in server answers with, by author id. */
    public static final Map<Long, UserProfile> SERVED = new HashMap<>();
    private final long authorId;
    private final ProfileLoadCallback callback;
    private boolean released;

    public ProfileLoader(PageRequestModel requestModel, long authorId, ProfileLoadCallback callback) {
        this.authorId = authorId;
        this.callback = callback;
    }

    public void load() {
        if (released) {
            return;
        }
        callback.onStart();
        final UserProfile profile = SERVED.get(authorId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (profile != null) {
                    callback.onSuccess(profile);
                } else {
                    callback.onError(NetworkError.NETWORK_ERROR.code, "no content server");
                }
                callback.onComplete();
            }
        });
    }

    public void release() {
        released = true;
    }

    public interface ProfileLoadCallback {
        void onStart();

        void onSuccess(UserProfile result);

        void onError(int error, String msg);

        void onComplete();
    }
}
