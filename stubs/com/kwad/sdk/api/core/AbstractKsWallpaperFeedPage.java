// Stand-in for the ad SDK's wallpaper feed page base (not served): the page's fragment comes from getFragment2.
package com.kwad.sdk.api.core;

import android.support.v4.app.Fragment;

import com.kwad.sdk.api.KsWallpaperFeedPage;
import com.kwad.sdk.api.core.fragment.KsFragment;

public abstract class AbstractKsWallpaperFeedPage implements KsWallpaperFeedPage {
    protected abstract KsFragment getFragment2();

    @Override
    public Fragment getFragment() {
        return getFragment2();
    }
}
