// Stand-in for the ad SDK's photo player presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.photo.player;

import com.kwad.sdk.mvp.Presenter;

public class PhotoPlayerPresenter extends Presenter {
}
