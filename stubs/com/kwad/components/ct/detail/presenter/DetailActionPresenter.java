// Stand-in for the ad SDK's detail action presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.presenter;

import com.kwad.sdk.mvp.Presenter;

public class DetailActionPresenter extends Presenter {
}
