/*
 * Abstract base for feed list presenters over AdTemplate items. On each bind it runs the parent's
 * bind first, then copies the caller context into pageModel.
 */
package com.kwad.components.ct.horizontal.feed.kwai;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.lib.kwai.kwai.ListPresenter;

public abstract class BaseFeedPresenter extends ListPresenter<AdTemplate, FeedPageModel> {

    @Override
    protected void onBind() {
        super.onBind();
        pageModel = getCallerContext();
    }
}
