// Stand-in for the ad SDK's wallpaper cover presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.wallpaper.presenter;

import com.kwad.sdk.mvp.Presenter;

public class WallpaperCoverPresenter extends Presenter {
}
