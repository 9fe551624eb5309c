/*
 * Measures how long the home page stays visible and reports it, along with whether each appearance
 * is the first one or a return. A visibility listener on the page's tracker stamps enterTime when
 * the page shows, and when it hides it reports the elapsed time and clears the stamp. onBind adds
 * the listener and onUnbind removes it. onDestroy releases the scene registered under a key built
 * from the fragment's hash code.
 */
package com.kwad.components.ct.home.page;

import com.kwad.components.ct.home.HomeBasePresenter;
import com.kwad.components.ct.home.HomePageInfo;
import com.kwad.components.core.stats.ProfileStatsReporter;
import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.sdk.api.core.fragment.KsFragment;
import com.kwad.sdk.core.visible.PageVisibilityListener;
import com.kwad.sdk.core.scene.SceneManager;
import com.kwad.sdk.internal.api.SceneImpl;

public class PageDurationPresenter extends HomeBasePresenter {
    private KsFragment fragment;
    private String fragmentKey;
    PageVisibilityTracker stateView;

    private SceneImpl scene;

    private long enterTime;

    private boolean firstEntered;
    private PageVisibilityListener durationListener;

    @Override
    protected void onBind() {
        super.onBind();
        HomePageInfo params = callerContext.homePageInfo;
        if (params != null) {
            stateView = params.visibilityTracker;
            if (stateView != null) {
                scene = callerContext.scene;
                fragment = callerContext.fragment;
                // The same fragment instance yields the same key here and in onDestroy's
                // releaseScene call.
                fragmentKey = String.valueOf(fragment.hashCode());

                // Created once and reused, so rebinding does not reset firstEntered; the listener
                // is added on each bind, since onUnbind removes it.
                if (durationListener == null) {
                    durationListener = new PageVisibilityListener() {
                        @Override
                        public void onPageInvisible() {
                            if (scene != null && fragment != null) {
                                // Zero means there has been no visible event since the last
                                // report, so a hide without a prior show, or a second hide,
                                // reports nothing. Example: shown at 1000 ms and hidden at 4500 ms
                                // reports 3500 ms.
                                if (enterTime > 0) {
                                    long leaveTime = System.currentTimeMillis();
                                    long duration = leaveTime - enterTime;
                                    ProfileStatsReporter.reportStayDuration(scene, duration);
                                    enterTime = 0;
                                }
                            }
                        }

                        @Override
                        public void onPageVisible() {
                            if (!firstEntered) {
                                firstEntered = true;
                                ProfileStatsReporter.reportFirstEnter(scene);
                            } else {
                                ProfileStatsReporter.reportReEnter(scene);
                            }
                            // Stamped after the enter report; it is overwritten if two visible
                            // events arrive without a hide between them.
                            enterTime = System.currentTimeMillis();
                        }
                    };
                }
                stateView.addVisibilityListener(durationListener);
            }
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (durationListener != null && stateView != null) {
            stateView.removeVisibilityListener(durationListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SceneManager.getInstance().releaseScene(fragmentKey);
    }
}
