// Stand-in for the ad SDK's feed video view (not served): the view a feed item plays in; playback is not rebuilt.
package com.kwad.components.ct.horizontal.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HorizontalVideoView extends FrameLayout {
    public HorizontalVideoView(Context context) {
        super(context);
    }

    public HorizontalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
