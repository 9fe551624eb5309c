// Stand-in for the ad SDK's tube row presenter (not served): not rebuilt, it adds nothing to the row.
package com.kwad.components.ct.tube.profile.presenter;

import com.kwad.sdk.mvp.Presenter;

public class TubeTitlePresenter extends Presenter {
}
