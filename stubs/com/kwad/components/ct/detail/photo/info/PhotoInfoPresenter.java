// Stand-in for the ad SDK's photo info presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.photo.info;

import com.kwad.sdk.mvp.Presenter;

public class PhotoInfoPresenter extends Presenter {
}
