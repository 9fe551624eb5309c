// Stand-in for the ad SDK's feed load callback (not served).
package com.kwad.components.ct.api.kwai.kwai;

public interface FeedLoadListener {
    void onLoadError(int code, String msg);

    void onLoadFinished(boolean isRefresh, int count);

    void onLoadStateChanged(boolean isRefresh, boolean hasMore, int resultCode, int total);
}
