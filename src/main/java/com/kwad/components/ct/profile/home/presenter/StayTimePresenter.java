/*
 * Reports enter, resume and stay time for the profile page, driven by the visibility tracker in
 * homeContext. The first visible callback reports an enter and later ones a resume, and each
 * records the current time. The next invisible callback reports the elapsed milliseconds and
 * zeroes the timestamp, so a repeated invisible callback reports nothing. With no tracker, no
 * listener is registered.
 */
package com.kwad.components.ct.profile.home.presenter;

import com.kwad.components.core.stats.ProfileStatsReporter;
import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.profile.home.mvp.ProfileHomePresenter;
import com.kwad.sdk.core.scene.SceneManager;
import com.kwad.sdk.core.visible.PageVisibilityListener;
import com.kwad.sdk.internal.api.SceneImpl;

public class StayTimePresenter extends ProfileHomePresenter {
    private PageVisibilityTracker tracker;
    private long enterTime;
    private SceneImpl scene;
    private boolean hasEntered;
    private String sceneId;

    private PageVisibilityListener visibilityListener = new PageVisibilityListener() {
        @Override
        public void onPageVisible() {
            if (!hasEntered) {
                hasEntered = true;
                ProfileStatsReporter.reportPageEnter(scene);
            } else {
                ProfileStatsReporter.reportPageResume(scene);
            }
            enterTime = System.currentTimeMillis();
        }

        @Override
        public void onPageInvisible() {
            if (enterTime > 0) {
                // For example, becoming visible at 10,000 ms and invisible at 13,500 ms reports a
                // stay of 3,500 ms.
                long stayTime = System.currentTimeMillis() - enterTime;
                ProfileStatsReporter.reportPageStay(scene, stayTime);
                enterTime = 0;
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        tracker = homeContext.tracker;
        if (tracker != null) {
            tracker.addVisibilityListener(visibilityListener);
            scene = homeContext.scene;
            // The scene id is the controller's hash code as a string, and onDestroy removes that
            // same id from SceneManager.
            sceneId = String.valueOf(homeContext.controller.hashCode());
        }
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (tracker != null) {
            tracker.removeVisibilityListener(visibilityListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SceneManager.getInstance().remove(sceneId);
    }

}
