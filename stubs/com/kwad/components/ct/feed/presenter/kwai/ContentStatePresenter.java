// Stand-in for the ad SDK's content state presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.feed.presenter.kwai;

import com.kwad.sdk.mvp.Presenter;

public class ContentStatePresenter extends Presenter {
}
