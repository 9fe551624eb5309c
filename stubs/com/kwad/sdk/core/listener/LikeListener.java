// Stand-in for the ad SDK's like callback (not served).
package com.kwad.sdk.core.listener;

public interface LikeListener {
    void onLikeChanged();
}
