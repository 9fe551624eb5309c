// Stand-in for the ad SDK's wallpaper feed page (not served): a fragment page with back and the host's listeners.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;

public interface KsWallpaperFeedPage {
    Fragment getFragment();

    boolean onBackPressed();

    void setPageListener(KsContentPage.PageListener pageListener);

    void setShareListener(KsContentPage.KsShareListener shareListener);

    void setVideoListener(KsContentPage.VideoListener videoListener);
}
