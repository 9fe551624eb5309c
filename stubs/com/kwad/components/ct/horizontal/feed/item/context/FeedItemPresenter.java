// Stand-in for the ad SDK's feed item presenter base (not served): a presenter bound to a feed item's context.
package com.kwad.components.ct.horizontal.feed.item.context;

import com.kwad.sdk.mvp.Presenter;

public abstract class FeedItemPresenter extends Presenter {
    protected FeedItemContext mFeedItemContext;

    @Override
    protected void onBind() {
        super.onBind();
        mFeedItemContext = getCallerContext();
    }
}
