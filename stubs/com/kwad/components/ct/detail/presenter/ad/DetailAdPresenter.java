// Stand-in for the ad SDK's detail ad presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.presenter.ad;

import com.kwad.sdk.mvp.Presenter;

public class DetailAdPresenter extends Presenter {
}
