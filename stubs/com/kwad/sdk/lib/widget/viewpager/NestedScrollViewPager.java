// Small working replacement for the ad SDK's nested pager (not served): a view pager whose pages can be scrolled back to the top.
package com.kwad.sdk.lib.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NestedScrollViewPager extends ViewPager {
    public NestedScrollViewPager(Context context) {
        super(context);
    }

    public NestedScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetScroll() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).scrollTo(0, 0);
        }
    }
}
