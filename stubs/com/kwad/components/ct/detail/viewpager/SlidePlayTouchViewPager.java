// Small working replacement for the ad SDK's slide pager (not served): a view pager that tells listeners when a drag starts and scrolls.
package com.kwad.components.ct.detail.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class SlidePlayTouchViewPager extends ViewPager {
    private final List<TouchListener> touchListeners = new ArrayList<>();

    public SlidePlayTouchViewPager(Context context) {
        super(context);
    }

    public SlidePlayTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }

    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (TouchListener listener : new ArrayList<>(touchListeners)) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                listener.onTouchStart();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                listener.onTouchScroll();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface TouchListener {
        void onTouchStart();

        void onTouchScroll();
    }
}
