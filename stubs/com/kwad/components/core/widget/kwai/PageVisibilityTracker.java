// Small working replacement for the ad SDK's page tracker (not served): the page sets its visibility, and visibility and like listeners are told.
package com.kwad.components.core.widget.kwai;

import com.kwad.sdk.core.listener.LikeListener;
import com.kwad.sdk.core.visible.PageVisibilityListener;

import java.util.ArrayList;
import java.util.List;

public class PageVisibilityTracker {
    private final List<PageVisibilityListener> visibilityListeners = new ArrayList<>();
    private final List<LikeListener> likeListeners = new ArrayList<>();
    private boolean pageVisible;

    /** Called by the page as it resumes (true) and pauses (false); listeners hear each change. */
    public void setPageVisible(boolean visible) {
        if (pageVisible == visible) {
            return;
        }
        pageVisible = visible;
        for (PageVisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            if (visible) {
                listener.onPageVisible();
            } else {
                listener.onPageInvisible();
            }
        }
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public void addVisibilityListener(PageVisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    public void removeVisibilityListener(PageVisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    public void addLikeListener(LikeListener listener) {
        likeListeners.add(listener);
    }

    public void removeLikeListener(LikeListener listener) {
        likeListeners.remove(listener);
    }

    /** Tells the like listeners that a like changed. */
    public void notifyLikeChanged() {
        for (LikeListener listener : new ArrayList<>(likeListeners)) {
            listener.onLikeChanged();
        }
    }

    public void release() {
        visibilityListeners.clear();
        likeListeners.clear();
    }
}
