// Stand-in for the ad SDK's home page info (not served): the page's visibility tracker.
package com.kwad.components.ct.home;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;

public class HomePageInfo {
    public PageVisibilityTracker visibilityTracker;
}
