// Stand-in for the ad SDK's feed load callback adapter (not served): does nothing by default.
package com.kwad.components.ct.home.loader;

import com.kwad.components.ct.api.kwai.kwai.FeedLoadListener;

public class FeedLoadListenerAdapter implements FeedLoadListener {
    @Override
    public void onLoadError(int code, String msg) {
    }

    @Override
    public void onLoadFinished(boolean isRefresh, int count) {
    }

    @Override
    public void onLoadStateChanged(boolean isRefresh, boolean hasMore, int resultCode, int total) {
    }
}
