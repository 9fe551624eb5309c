/*
 * Base for profile home presenters: onBind casts the caller context into homeContext, so
 * subclasses may use it only after super.onBind().
 */
package com.kwad.components.ct.profile.home.mvp;

import com.kwad.sdk.mvp.Presenter;

public abstract class ProfileHomePresenter extends Presenter {
    protected ProfileHomeContext homeContext;

    @Override
    protected void onBind() {
        super.onBind();
        this.homeContext = (ProfileHomeContext) getCallerContext();
    }
}
