// Stand-in for the ad SDK's home page context (not served): the page's fragment, feed, pager, scene and tracker.
package com.kwad.components.ct.home;

import com.kwad.components.ct.api.kwai.kwai.FeedDataSource;
import com.kwad.components.ct.detail.viewpager.SlidePlayViewPager;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.CallerContext;

public class HomeCallerContext extends CallerContext {
    public HomeFragment fragment;
    public FeedDataSource dataSource;
    public HomePageInfo homePageInfo;
    public SlidePlayViewPager slidePlayViewPager;
    public SceneImpl scene;
    public boolean isTabStyle;
}
