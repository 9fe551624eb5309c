// Stand-in for the ad SDK's rebound behavior (not served): keeps how far the app bar and pager may scroll.
package com.kwad.sdk.lib.desigin;

public class CustomReboundBehavior extends KSCoordinatorLayout.Behavior {
    private int scrollableSize;

    public void setScrollableSize(int scrollableSize) {
        this.scrollableSize = scrollableSize;
    }
}
