// Small working replacement for the ad SDK's swipe layout (not served): a drag across a third of its width is a swipe back (rightwards) or forward.
package com.kwad.components.ct.home.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<OnSwipeListener> listeners = new ArrayList<>();
    private float downX;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnSwipeListener(OnSwipeListener listener) {
        listeners.add(listener);
    }

    public void removeOnSwipeListener(OnSwipeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            float dx = event.getX() - downX;
            for (OnSwipeListener listener : new ArrayList<>(listeners)) {
                if (dx > getWidth() / 3f) {
                    listener.onSwipeBack();
                } else if (dx < -getWidth() / 3f) {
                    listener.onSwipeForward();
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnSwipeListener {
        void onSwipeBack();

        void onSwipeForward();
    }
}
