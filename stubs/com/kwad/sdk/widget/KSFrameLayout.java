// Small working replacement for the ad SDK's frame layout (not served): tells its listener once when enough of it is on screen.
package com.kwad.sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KSFrameLayout extends FrameLayout {
    private ViewVisibleListener listener;
    private float visiblePercent = 0.1f;
    private boolean reported;
    private final ViewTreeObserver.OnPreDrawListener checker = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (listener != null && !reported && isVisibleEnough(KSFrameLayout.this, visiblePercent)) {
                reported = true;
                listener.onViewVisible(KSFrameLayout.this);
            }
            return true;
        }
    };

    public KSFrameLayout(Context context) {
        super(context);
    }

    public KSFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVisibleListener(ViewVisibleListener listener) {
        this.listener = listener;
        reported = false;
    }

    public void setVisiblePercent(float visiblePercent) {
        this.visiblePercent = visiblePercent;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(checker);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(checker);
        reported = false;
        super.onDetachedFromWindow();
    }

    /** True when the view is shown and its visible part is at least the given share of its area. */
    static boolean isVisibleEnough(View view, float percent) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        return view.isShown() && area > 0 && view.getGlobalVisibleRect(rect)
                && (long) rect.width() * rect.height() >= percent * area;
    }
}
