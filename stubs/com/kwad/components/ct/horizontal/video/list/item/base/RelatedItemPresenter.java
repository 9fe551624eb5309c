// Stand-in for the ad SDK's related-video item presenter base (not served): a presenter bound to a list item's context.
package com.kwad.components.ct.horizontal.video.list.item.base;

import com.kwad.sdk.lib.widget.recycler.adapter.RecyclerAdapter;
import com.kwad.sdk.mvp.Presenter;

public abstract class RelatedItemPresenter extends Presenter {
    protected RecyclerAdapter.ItemCallerContext<?> mContext;

    @Override
    protected void onBind() {
        super.onBind();
        mContext = getCallerContext();
    }
}
