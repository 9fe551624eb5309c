/*
 * Handles an author who is on the viewer's blacklist. The flag lives on the shared AuthorInfo from
 * the ad template, and both listeners read it: after a profile load or a refresh, the shielding
 * view is shown while the flag is set and hidden otherwise. Tapping relief sends a shield request
 * for the author. On success it clears the flag, fires every refresh listener so LoadingPresenter
 * reloads and this presenter hides the view, and then reports the new state.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.kwad.components.core.request.ShieldRequester;
import com.kwad.components.core.response.model.AuthorShieldResponse;
import com.kwad.components.core.stats.ProfileStatsReporter;
import com.kwad.components.ct.profile.home.kwai.ProfileDataListener;
import com.kwad.components.ct.profile.home.kwai.ProfileRefreshListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.home.mvp.ProfileHomePresenter;
import com.kwad.components.ct.profile.widget.KSProfileShieldingView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.lib.desigin.KSAppBarLayout;
import com.kwad.sdk.lib.widget.viewpager.NestedScrollViewPager;
import com.kwad.sdk.utils.ToastUtil;

public class ShieldPresenter extends ProfileHomePresenter {
    private KSAppBarLayout appBarLayout;
    private AdTemplate adTemplate;
    private PhotoInfo.AuthorInfo authorInfo;
    private ShieldRequester shieldRequester;
    private KSProfileShieldingView shieldingView;

    private KSProfileShieldingView.ShieldReliefListener shieldReliefListener = new KSProfileShieldingView.ShieldReliefListener() {
        @Override
        public void onShieldReliefClick() {
            // The author id is sent as a string; on failure only a toast appears and the flag
            // stays set.
            shieldRequester.request(String.valueOf(authorInfo.authorId), 2, new ShieldRequester.ShieldRequestListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.ksad_operation_failed_tips));
                }

                @Override
                public void onSuccess(@NonNull AuthorShieldResponse response) {
                    // The flag must be cleared before the loop, because LoadingPresenter's refresh
                    // listener skips reloading while it is still true.
                    authorInfo.isJoinedBlacklist = false;
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.ksad_has_removed_blacklist));
                    for (ProfileRefreshListener listener : homeContext.refreshListeners) {
                        listener.onRefresh();
                    }
                    // This always reports false, since the flag was cleared just above.
                    ProfileStatsReporter.reportBlacklistChanged(adTemplate, authorInfo.isJoinedBlacklist);
                }
            });
        }
    };

    private ProfileDataListener profileDataListener = new ProfileDataListener() {
        @Override
        public void onProfileLoaded(@NonNull UserProfile profile) {
            if (authorInfo.isJoinedBlacklist) {
                shieldingView.setVisibility(View.VISIBLE);
            } else {
                shieldingView.setVisibility(View.GONE);
            }
        }
    };

    private ProfileRefreshListener refreshListener = new ProfileRefreshListener() {
        @Override
        public void onRefresh() {
            if (authorInfo.isJoinedBlacklist) {
                // When the author is blacklisted, a NestedScrollViewPager has its scroll reset and
                // the app bar expands with animation before the shielding view appears.
                if (homeContext.viewPager instanceof NestedScrollViewPager) {
                    ((NestedScrollViewPager) homeContext.viewPager).resetScroll();
                }
                appBarLayout.setExpanded(true, true);
                shieldingView.setVisibility(View.VISIBLE);
            } else {
                shieldingView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.homeContext.param.mAdTemplate;
        this.authorInfo = this.adTemplate.photoInfo.authorInfo;
        this.shieldingView.setShieldReliefClickListener(this.shieldReliefListener);
        this.homeContext.dataListeners.add(this.profileDataListener);
        this.homeContext.refreshListeners.add(this.refreshListener);

        // A new requester is created on each bind and released in onUnbind.
        this.shieldRequester = new ShieldRequester();
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        this.shieldRequester.release();
        this.homeContext.dataListeners.remove(this.profileDataListener);
        this.homeContext.refreshListeners.remove(this.refreshListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.shieldingView = (KSProfileShieldingView) findViewById(R.id.ksad_page_shielding);
        this.appBarLayout = (KSAppBarLayout) findViewById(R.id.ksad_profile_appbar);
    }
}
