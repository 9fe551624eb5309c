// Stand-in for the ad SDK's wallpaper content page (not served): a fragment page with back and refresh.
package com.kwad.sdk.api;

import android.support.v4.app.Fragment;

public interface KsContentWallpaperPage {
    Fragment getFragment();

    boolean onBackPressed();

    void tryToRefresh();
}
