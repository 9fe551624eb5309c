/*
 * Holds the state shared by all profile home presenters: the controller, launch parameters, scene,
 * pager and visibility tracker. It also holds two listener sets that presenters join in onBind and
 * leave in onUnbind. LinkedHashSet keeps callbacks in registration order and ignores a repeated
 * add of the same listener.
 */
package com.kwad.components.ct.profile.home.mvp;

import android.support.v4.view.ViewPager;

import com.kwad.components.core.widget.kwai.PageVisibilityTracker;
import com.kwad.components.ct.profile.home.ProfileHomeController;
import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.kwai.ProfileDataListener;
import com.kwad.components.ct.profile.home.kwai.ProfileRefreshListener;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.mvp.CallerContext;

import java.util.LinkedHashSet;
import java.util.Set;

public class ProfileHomeContext extends CallerContext {
    public ProfileHomeController controller;
    public ProfileHomeParam param;
    public SceneImpl scene;
    public ViewPager viewPager;
    public PageVisibilityTracker tracker;
    public Set<ProfileDataListener> dataListeners = new LinkedHashSet<>();
    public Set<ProfileRefreshListener> refreshListeners = new LinkedHashSet<>();

    @Override
    public void release() {
        // Only the data listener set is emptied here; the tracker is released only when one was
        // set.
        this.dataListeners.clear();
        if (this.tracker != null) {
            this.tracker.release();
        }
    }
}
