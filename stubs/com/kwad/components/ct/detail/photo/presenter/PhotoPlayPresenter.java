// Stand-in for the ad SDK's photo play presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.photo.presenter;

import com.kwad.sdk.mvp.Presenter;

public class PhotoPlayPresenter extends Presenter {
}
