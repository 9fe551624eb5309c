// Stand-in for the ad SDK's detail info presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.presenter;

import com.kwad.sdk.mvp.Presenter;

public class DetailInfoPresenter extends Presenter {
}
