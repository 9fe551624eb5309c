// Stand-in for the ad SDK's feed ad card (not served): an ad card with a video play config.
package com.kwad.components.ct.horizontal.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import com.kwad.components.core.widget.AdCardView;
import com.kwad.sdk.api.KsAdVideoPlayConfig;

public class FeedCardView extends AdCardView {
    protected KsAdVideoPlayConfig videoPlayConfig;

    public FeedCardView(Context context) {
        super(context);
    }

    public FeedCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        videoPlayConfig = config;
    }
}
