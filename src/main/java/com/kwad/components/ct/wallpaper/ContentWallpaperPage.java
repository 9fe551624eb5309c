/*
 * Exposes the wallpaper content page. getFragment2 creates a WallpaperFragment with a
 * WallpaperParam whose source type is 1, and keeps only a weak reference to it. Back presses and
 * refresh requests are forwarded to that fragment while it is still reachable. Before getFragment2
 * runs, or after the fragment is collected, back returns false and refresh does nothing.
 */
package com.kwad.components.ct.wallpaper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.kwad.components.ct.api.model.wallpaper.WallpaperParam;
import com.kwad.components.ct.home.HomeFragment;
import com.kwad.components.ct.wallpaper.fragment.WallpaperFragment;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.core.AbstractKsContentWallpaperPage;
import com.kwad.sdk.api.core.fragment.KsFragment;

import java.lang.ref.WeakReference;

public class ContentWallpaperPage extends AbstractKsContentWallpaperPage {

    /**
     * Weak, so this page does not keep the fragment alive.
     */
    private WeakReference<WallpaperFragment> fragmentRef;
    private KsScene scene;

    public ContentWallpaperPage(KsScene scene) {
        this.scene = scene;
    }

    @NonNull
    @Override
    protected KsFragment getFragment2() {
        WallpaperParam wallpaperParam = new WallpaperParam();
        // 1 is not -1, so WallpaperFragment.hasValidParam accepts this param.
        wallpaperParam.mWallpaperSourceType = 1;
        WallpaperFragment fragment = WallpaperFragment.newInstance(scene, wallpaperParam);
        fragmentRef = new WeakReference<>(fragment);
        // newInstance already sets a Bundle; this check keeps the arguments non-null regardless.
        if (fragment.getArguments() == null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        boolean consumed = false;
        if (fragmentRef != null) {
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                consumed = fragment.handleBackPressed();
            }
        }
        return consumed;
    }

    @Override
    public void tryToRefresh() {
        if (fragmentRef != null) {
            HomeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.refresh();
            }
        }
    }
}
