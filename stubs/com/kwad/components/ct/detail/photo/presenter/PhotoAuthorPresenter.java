// Stand-in for the ad SDK's photo author presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.photo.presenter;

import com.kwad.sdk.mvp.Presenter;

public class PhotoAuthorPresenter extends Presenter {
}
