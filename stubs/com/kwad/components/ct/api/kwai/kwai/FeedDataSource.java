// Stand-in for the ad SDK's feed source (not served): the content server is not rebuilt, so a load serves, a moment later on the main thread, the items the source holds, or reports no data.
package com.kwad.components.ct.api.kwai.kwai;

import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.core.network.NetworkErrorCode;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class FeedDataSource {
    public final List<AdTemplate> items = new ArrayList<>();
    private final List<FeedLoadListener> listeners = new ArrayList<>();
    private final FeedRefresher refresher = new FeedRefresher() {
        @Override
        public void refresh(int reason) {
            load(reason);
        }
    };

    public void addLoadListener(FeedLoadListener listener) {
        listeners.add(listener);
    }

    public void removeLoadListener(FeedLoadListener listener) {
        listeners.remove(listener);
    }

    public FeedRefresher getRefresher() {
        return refresher;
    }

    /** Reason 0 is the first load; any other reason reloads. */
    public void load(int reason) {
        final boolean isRefresh = reason != 0;
        for (FeedLoadListener listener : new ArrayList<>(listeners)) {
            listener.onLoadStateChanged(isRefresh, false, 0, items.size());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (FeedLoadListener listener : new ArrayList<>(listeners)) {
                    if (items.isEmpty()) {
                        listener.onLoadError(NetworkErrorCode.NO_DATA.code, "no content");
                    } else {
                        listener.onLoadFinished(isRefresh, items.size());
                    }
                }
            }
        });
    }
}
