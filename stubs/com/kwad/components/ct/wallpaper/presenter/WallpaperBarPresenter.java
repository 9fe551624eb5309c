// Stand-in for the ad SDK's wallpaper bar presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.wallpaper.presenter;

import com.kwad.sdk.mvp.Presenter;

public class WallpaperBarPresenter extends Presenter {
}
