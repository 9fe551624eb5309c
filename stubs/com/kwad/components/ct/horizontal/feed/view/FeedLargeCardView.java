// Stand-in for the ad SDK's feed ad card variant (not served): a feed card.
package com.kwad.components.ct.horizontal.feed.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeedLargeCardView extends FeedCardView {
    public FeedLargeCardView(Context context) {
        super(context);
    }

    public FeedLargeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
