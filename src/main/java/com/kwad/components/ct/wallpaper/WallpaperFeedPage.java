/*
 * Wraps a ContentFragment, created with the scene and the value 15 and kept through a weak
 * reference, and forwards back presses to it while it exists. Each listener setter stores the
 * listener here and also passes it to a static setter on HomeFragment. The listeners are therefore
 * registered through the HomeFragment class rather than on this page's fragment instance.
 */
package com.kwad.components.ct.wallpaper;

import android.support.annotation.NonNull;

import com.kwad.components.ct.feed.fragment.ContentFragment;
import com.kwad.components.ct.home.HomeFragment;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.core.AbstractKsWallpaperFeedPage;
import com.kwad.sdk.api.core.fragment.KsFragment;

import java.lang.ref.WeakReference;

public class WallpaperFeedPage extends AbstractKsWallpaperFeedPage {

    private KsScene scene;
    private WeakReference<ContentFragment> fragmentRef;
    private KsContentPage.PageListener pageListener;
    private KsContentPage.VideoListener videoListener;
    private KsContentPage.KsShareListener shareListener;

    public WallpaperFeedPage(KsScene scene) {
        this.scene = scene;
    }

    @NonNull
    @Override
    public KsFragment getFragment2() {
        // 15 is also one of the two page-scene values for which WallpaperDetailFragment adds
        // PhotoPlayerPresenter.
        ContentFragment fragment = ContentFragment.newInstance(scene, 15);
        fragmentRef = new WeakReference<>(fragment);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        // Stays false when getFragment2 has not run yet or the fragment was collected.
        boolean consumed = false;
        if (fragmentRef != null) {
            ContentFragment fragment = fragmentRef.get();
            if (fragment != null) {
                consumed = fragment.handleBackPressed();
            }
        }
        return consumed;
    }

    @Override
    public void setPageListener(KsContentPage.PageListener pageListener) {
        this.pageListener = pageListener;
        // This is a static call, so it takes effect whether or not getFragment2 has been called.
        HomeFragment.setPageListener(this.pageListener);
    }

    @Override
    public void setShareListener(KsContentPage.KsShareListener shareListener) {
        this.shareListener = shareListener;
        HomeFragment.setShareListener(this.shareListener);
    }

    @Override
    public void setVideoListener(KsContentPage.VideoListener videoListener) {
        this.videoListener = videoListener;
        HomeFragment.setVideoListener(this.videoListener);
    }
}
