// Stand-in for the ad SDK's feed ad card variant (not served): a feed card.
package com.kwad.components.ct.horizontal.feed.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeedDescCardView extends FeedCardView {
    public FeedDescCardView(Context context) {
        super(context);
    }

    public FeedDescCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
