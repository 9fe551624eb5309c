// Small working replacement for the ad SDK's relative layout (not served): tells its listener once when enough of it is on screen.
package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class KSRelativeLayout extends RelativeLayout {
    private ViewVisibleListener listener;
    private boolean reported;
    private final ViewTreeObserver.OnPreDrawListener checker = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (listener != null && !reported && KSFrameLayout.isVisibleEnough(KSRelativeLayout.this, 0.1f)) {
                reported = true;
                listener.onViewVisible(KSRelativeLayout.this);
            }
            return true;
        }
    };

    public KSRelativeLayout(Context context) {
        super(context);
    }

    public KSRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewVisibleListener(ViewVisibleListener listener) {
        this.listener = listener;
        reported = false;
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
}
