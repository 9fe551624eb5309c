// Stand-in for the ad SDK's feed ad card variant (not served): a feed card.
package com.kwad.components.ct.horizontal.feed.view;

import android.content.Context;
import android.util.AttributeSet;

public class FeedDescVideoCardView extends FeedCardView {
    public FeedDescVideoCardView(Context context) {
        super(context);
    }

    public FeedDescVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
