// Stand-in for the ad SDK's feed card factory (not served): a video ad gets a large video card, any other a text card.
package com.kwad.components.ct.horizontal.feed;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ct.horizontal.feed.view.FeedDescCardView;
import com.kwad.components.ct.horizontal.feed.view.FeedLargeVideoCardView;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.template.AdInfoHelper;

public class FeedCardBinder {
    private static final int TYPE_DESC = 0;
    private static final int TYPE_LARGE_VIDEO = 1;

    public int getItemViewType(AdTemplate adTemplate) {
        return AdInfoHelper.getAdInfo(adTemplate).adBaseInfo.materialType == 1 ? TYPE_LARGE_VIDEO : TYPE_DESC;
    }

    public View createView(ViewGroup parent, int viewType) {
        return viewType == TYPE_LARGE_VIDEO ? new FeedLargeVideoCardView(parent.getContext()) : new FeedDescCardView(parent.getContext());
    }
}
