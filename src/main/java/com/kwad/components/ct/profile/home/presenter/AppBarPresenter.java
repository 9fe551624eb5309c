/*
 * Keeps the app bar's rebound behavior informed of how far the page can scroll. On bind it
 * registers a data listener, and each loaded profile posts scrollSizeUpdater to the app bar's
 * message queue, so the measurement runs later on the UI thread rather than inside the load
 * callback. onCreate must have found the app bar before any post or unbind touches it.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.kwad.components.ct.profile.home.kwai.ProfileDataListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.home.mvp.ProfileHomePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.lib.desigin.CustomReboundBehavior;
import com.kwad.sdk.lib.desigin.KSAppBarLayout;
import com.kwad.sdk.lib.desigin.KSCoordinatorLayout;

public class AppBarPresenter extends ProfileHomePresenter {
    private KSAppBarLayout appBarLayout;
    private ViewPager viewPager;

    // The scrollable size is what the app bar and pager exceed the parent's height by.
    private Runnable scrollSizeUpdater = new Runnable() {
        @Override
        public void run() {
            KSCoordinatorLayout.LayoutParams appBarParams = (KSCoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            KSCoordinatorLayout.Behavior behavior = appBarParams.getBehavior();
            // Only a CustomReboundBehavior takes a scrollable size; with any other behavior the
            // update does nothing.
            if (behavior instanceof CustomReboundBehavior) {
                ViewGroup container = (ViewGroup) appBarLayout.getParent();
                // For example, an app bar of 600 and a pager of 1800 inside a 2000-high parent
                // give 400.
                int scrollableSize = appBarLayout.getHeight() + viewPager.getHeight() - container.getHeight();
                ((CustomReboundBehavior) behavior).setScrollableSize(scrollableSize);
            }
        }
    };

    private ProfileDataListener profileListener = new ProfileDataListener() {
        @Override
        public void onProfileLoaded(@NonNull UserProfile profile) {
            appBarLayout.post(scrollSizeUpdater);
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.viewPager = this.homeContext.viewPager;
        this.homeContext.dataListeners.add(this.profileListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Removing the pending update stops it from running after this presenter has let go of the
        // page.
        this.appBarLayout.removeCallbacks(scrollSizeUpdater);
        this.homeContext.dataListeners.remove(this.profileListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.appBarLayout = (KSAppBarLayout) findViewById(R.id.ksad_profile_appbar);
    }
}
