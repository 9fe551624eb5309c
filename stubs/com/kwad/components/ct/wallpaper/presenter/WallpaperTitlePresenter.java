// Stand-in for the ad SDK's wallpaper title presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.wallpaper.presenter;

import com.kwad.sdk.mvp.Presenter;

public class WallpaperTitlePresenter extends Presenter {
}
