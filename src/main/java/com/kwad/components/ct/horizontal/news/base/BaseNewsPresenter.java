/*
 * Abstract base for news-page presenters. Each bind stores the caller context in page, so
 * subclasses can use page only after calling super.onBind().
 */
package com.kwad.components.ct.horizontal.news.base;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.lib.kwai.kwai.ListPresenter;

public abstract class BaseNewsPresenter extends ListPresenter<AdTemplate, NewsPageModel> {

    protected NewsPageModel page;

    @Override
    protected void onBind() {
        super.onBind();
        page = getCallerContext();
    }
}
