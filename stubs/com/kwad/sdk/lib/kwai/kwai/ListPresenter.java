// Stand-in for the ad SDK's list page presenter (not served): a presenter bound to a list page context.
package com.kwad.sdk.lib.kwai.kwai;

import com.kwad.sdk.mvp.Presenter;

public abstract class ListPresenter<MODEL, C extends ListCallerContext<?, MODEL>> extends Presenter {
    protected C pageModel;
}
