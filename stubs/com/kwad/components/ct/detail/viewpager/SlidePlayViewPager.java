// Small working replacement for the ad SDK's slide pager (not served): a touch-aware view pager that knows when it has no pages.
package com.kwad.components.ct.detail.viewpager;

import android.content.Context;
import android.util.AttributeSet;

public class SlidePlayViewPager extends SlidePlayTouchViewPager {
    public SlidePlayViewPager(Context context) {
        super(context);
    }

    public SlidePlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDataEmpty() {
        return getAdapter() == null || getAdapter().getCount() == 0;
    }

    public void addPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void removePageChangeListener(OnPageChangeListener listener) {
        removeOnPageChangeListener(listener);
    }
}
