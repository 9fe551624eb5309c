// Stand-in for the ad SDK's home page presenter base (not served): finds its views in onInitView and is bound to the home page context.
package com.kwad.components.ct.home;

import com.kwad.sdk.mvp.Presenter;

public abstract class HomeBasePresenter extends Presenter {
    protected HomeCallerContext callerContext;

    @Override
    protected void onCreate() {
        super.onCreate();
        onInitView();
    }

    protected void onInitView() {
    }

    @Override
    protected void onBind() {
        super.onBind();
        callerContext = getCallerContext();
    }
}
