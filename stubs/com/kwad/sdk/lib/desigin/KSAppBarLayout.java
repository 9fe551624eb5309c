// Stand-in for the ad SDK's app bar (not served): a vertical layout that keeps whether it is expanded.
package com.kwad.sdk.lib.desigin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KSAppBarLayout extends LinearLayout {
    private boolean expanded = true;

    public KSAppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public KSAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        this.expanded = expanded;
    }
}
