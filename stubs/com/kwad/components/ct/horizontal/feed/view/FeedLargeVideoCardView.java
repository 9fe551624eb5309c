// Stand-in for the ad SDK's feed ad card variant (not served): a feed card.
package com.kwad.components.ct.horizontal.feed.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeedLargeVideoCardView extends FeedCardView {
    public FeedLargeVideoCardView(Context context) {
        super(context);
    }

    public FeedLargeVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
