/*
 * Runs the profile request and switches the loading view between its states. On bind it builds a
 * ProfileLoader from a page request model for the current scene and the author id in the ad
 * template, starts the first load, wires retry, and joins the refresh listeners. On success it
 * shows the pager and passes the profile to every ProfileDataListener in homeContext; this is how
 * the header, app bar and shield presenters receive data.
 */
package com.kwad.components.ct.profile.home.presenter;

import android.view.View;

import com.kwad.components.core.request.model.PageRequestModel;
import com.kwad.components.ct.profile.home.ProfileHomeParam;
import com.kwad.components.ct.profile.home.ProfileLoader;
import com.kwad.components.ct.profile.home.kwai.ProfileDataListener;
import com.kwad.components.ct.profile.home.kwai.ProfileRefreshListener;
import com.kwad.components.ct.profile.home.model.UserProfile;
import com.kwad.components.ct.profile.home.mvp.ProfileHomePresenter;
import com.kwad.components.ct.profile.widget.KSProfilePageLoadingView;
import com.kwad.components.ct.widget.KSPageLoadingView;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.ResponseHelper;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.Set;

public class LoadingPresenter extends ProfileHomePresenter {
    private View contentView;
    private KSProfilePageLoadingView loadingView;
    private Set<ProfileDataListener> listeners;
    private ProfileLoader profileLoader;
    private KSPageLoadingView.RetryClickListener retryListener = new KSPageLoadingView.RetryClickListener() {
        @Override
        public void onRetryClick() {
            // A retry reruns the same loader, so it keeps the same request model, author id and
            // callback.
            ProfileLoader loader = profileLoader;
            if (loader != null) {
                loader.load();
            }
        }
    };

    private ProfileLoader.ProfileLoadCallback loaderCallback = new ProfileLoader.ProfileLoadCallback() {
        @Override
        public void onComplete() {

        }

        @Override
        public void onStart() {
            loadingView.showLoading();
        }

        @Override
        public void onError(int error, String msg) {
            loadingView.hide();
            // Only the network error code shows the network message; every other code shows the
            // generic load failure.
            if (com.kwad.sdk.core.network.NetworkError.NETWORK_ERROR.code == error) {
                loadingView.showNetworkError();
            } else {
                loadingView.showLoadError();
            }
        }

        @Override
        public void onSuccess(UserProfile result) {
            loadingView.hide();
            contentView.setVisibility(View.VISIBLE);
            // Iterates the shared context set itself, so listeners are called in the order
            // presenters registered.
            for (ProfileDataListener listener : listeners) {
                listener.onProfileLoaded(result);
            }
        }
    };

    private ProfileRefreshListener refreshListener = new ProfileRefreshListener() {
        @Override
        public void onRefresh() {
            // While the author is blacklisted a refresh skips the reload and leaves the current
            // screen as it is.
            if (!homeContext.param.mAdTemplate.photoInfo.authorInfo.isJoinedBlacklist) {
                loadProfile();
            }
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        this.listeners = this.homeContext.dataListeners;

        final ProfileHomeParam param = this.homeContext.param;
        final SceneImpl scene = this.homeContext.scene;
        final PageRequestModel requestModel = new PageRequestModel(scene);
        requestModel.pageScene = scene.getPageScene();

        // The loader keeps the request model, author id and callback for every later load, whether
        // from bind, retry or refresh.
        this.profileLoader = new ProfileLoader(requestModel, ResponseHelper.getAuthorId(param.mAdTemplate.photoInfo), this.loaderCallback);

        this.loadProfile();
        this.loadingView.setRetryClickListener(this.retryListener);
        this.homeContext.refreshListeners.add(this.refreshListener);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // Releasing the loader here pairs with creating a new one on each bind.
        this.profileLoader.release();
        this.loadingView.setRetryClickListener(null);
        this.homeContext.refreshListeners.remove(this.refreshListener);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        this.contentView = findViewById(R.id.ksad_profile_view_pager);
        this.loadingView = (KSProfilePageLoadingView) findViewById(R.id.ksad_page_loading);
    }

    private void loadProfile() {
        profileLoader.load();
    }
}
