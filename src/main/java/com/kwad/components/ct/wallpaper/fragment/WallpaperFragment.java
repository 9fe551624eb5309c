/*
 * Configures the shared HomeFragment for wallpaper browsing. newInstance stores the scene and a
 * WallpaperParam in the arguments. parseArguments reads the param back and fails without it;
 * otherwise it gives the scene a URLPackage with 16 and turns off refresh, load-more and
 * slide-left. The other hooks read that param: configureParams passes it to HomeArguments,
 * configureHome builds the adapter wrapper and starts at the param's selected position, and
 * hasValidParam rejects a missing param or a source type of -1.
 */
package com.kwad.components.ct.wallpaper.fragment;

import android.os.Bundle;

import com.kwad.components.ct.feed.presenter.kwai.ContentStatePresenter;
import com.kwad.components.ct.api.model.wallpaper.WallpaperParam;
import com.kwad.components.ct.home.HomeArguments;
import com.kwad.components.ct.home.HomeFragment;
import com.kwad.components.ct.home.HomeParams;
import com.kwad.components.ct.home.adapter.HomeAdapterPresenter;
import com.kwad.components.ct.home.adapter.HomeAdapterWrapper;
import com.kwad.components.ct.home.page.HomeListPresenter;
import com.kwad.components.ct.home.page.PageLoadPresenter;
import com.kwad.components.ct.kwai.ContentFeatureFlags;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.mvp.Presenter;

public class WallpaperFragment extends HomeFragment {

    private WallpaperParam param;

    public static WallpaperFragment newInstance(KsScene scene, WallpaperParam wallpaperParam) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("key_AdScene", scene);
        extras.putSerializable("KEY_WALL_PAPER_PARAM", wallpaperParam);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void configureParams(HomeArguments arguments) {
        arguments.wallpaperParam = this.param;
    }

    @Override
    protected boolean parseArguments(Bundle extras) {
        // instanceof filters out both a missing key and a value of another type, leaving param
        // null.
        Object serializable = extras.getSerializable("KEY_WALL_PAPER_PARAM");
        if (serializable instanceof WallpaperParam) {
            this.param = (WallpaperParam) serializable;
        }

        if (this.param == null) {
            return false;
        } else {
            // The package is keyed by this instance's hash code, so each fragment instance gets
            // its own key.
            URLPackage urlPackage = new URLPackage(String.valueOf(hashCode()), 16);
            scene.setUrlPackage(urlPackage);
            enableRefresh = false;
            enableLoadMore = false;
            enableSlideLeft = false;
            return true;
        }
    }

    @Override
    protected boolean configureHome(HomeParams params) {
        if (this.param != null) {
            HomeAdapterPresenter adapterPresent = new HomeAdapterPresenter(scene);
            params.adapterWrapper = new HomeAdapterWrapper(adapterPresent);
            // The selected position comes straight from the param; for example, mSelectedPosition
            // 3 starts the list at item 3.
            params.hasSelectedPosition = true;
            params.selectedPosition = this.param.mSelectedPosition;
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean addPresenters(Presenter presenters) {
        // Only page scene 16 gets presenters; any other scene returns false with nothing added.
        // HomeListPresenter is further limited to positions where the content flag is enabled for
        // scene.posId.
        if (16 != scene.getPageScene()) {
            return false;
        } else {
            presenters.addPresenter(new ContentStatePresenter());
            presenters.addPresenter(new PageLoadPresenter());
            if (ContentFeatureFlags.isEnabledForPos(scene.posId)) {
                presenters.addPresenter(new HomeListPresenter());
            }
            return true;
        }
    }

    @Override
    protected boolean hasValidParam() {
        // Example: ContentWallpaperPage sets source type 1, which passes; a source type of -1 or a
        // null param fails.
        return this.param != null && this.param.mWallpaperSourceType != -1;
    }
}
