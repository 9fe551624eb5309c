/*
 * Shared state of one horizontal feed page, handed to each BaseFeedPresenter as its caller
 * context. It holds the scene, a visibility tracker, the play state, view states keyed by string,
 * item contexts keyed by integer, and video listeners. reset() empties the item contexts and the
 * listener list, but leaves viewStates and the boolean flags as they are.
 */
package com.kwad.components.ct.horizontal.feed.kwai;

import android.support.annotation.Nullable;

import com.kwad.components.core.response.model.AdResultData;
import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.horizontal.feed.item.context.FeedItemContext;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.lib.kwai.kwai.ListCallerContext;
import com.kwad.sdk.lib.widget.kwai.ViewStateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FeedPageModel extends ListCallerContext<AdResultData, AdTemplate> {

    public SceneImpl scene;

    public PageVisibilityTracker adWidget;

    public boolean isPlaying;

    @Nullable
    public com.kwad.components.ct.horizontal.feed.item.presenter.play.PlayPresenter playPresenter;

    /**
     * A LinkedHashMap returns its entries in insertion order when iterated.
     */
    public Map<String, ViewStateHelper.ViewState> viewStates = new LinkedHashMap<>();

    public Map<Integer, FeedItemContext> itemPresenters = new HashMap<>();

    /**
     * Private, so listeners can be added only through addVideoListener, which drops nulls.
     */
    private List<KsContentPage.VideoListener> videoListeners = new ArrayList<>();

    public boolean isFirstPage = false;

    public boolean isRefreshing = false;

    public boolean isEmpty = false;

    public void reset() {
        if (itemPresenters != null) {
            itemPresenters.clear();
        }
        videoListeners.clear();
    }

    public void addVideoListener(KsContentPage.VideoListener listener) {
        // Null is ignored. The same listener can be added twice and will then appear twice.
        if (listener != null) {
            videoListeners.add(listener);
        }
    }

    /**
     * Returns the backing list itself, so any change a caller makes also changes this model.
     */
    public List<KsContentPage.VideoListener> getVideoListeners() {
        return videoListeners;
    }
}
