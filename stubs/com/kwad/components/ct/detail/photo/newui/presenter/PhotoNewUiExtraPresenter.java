// Stand-in for the ad SDK's new-style photo presenter (not served): not rebuilt, it adds nothing to the page.
package com.kwad.components.ct.detail.photo.newui.presenter;

import com.kwad.sdk.mvp.Presenter;

public class PhotoNewUiExtraPresenter extends Presenter {
}
