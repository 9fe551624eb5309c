// Stand-in for the ad SDK's feed video presenter (not served): video playback is not rebuilt.
package com.kwad.components.ct.horizontal.feed.item.presenter.play;

import com.kwad.sdk.mvp.Presenter;

public class VideoPlayPresenter extends Presenter {
}
