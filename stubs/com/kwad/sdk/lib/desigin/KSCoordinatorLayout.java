// Stand-in for the ad SDK's coordinator layout (not served): a frame layout whose children's layout params carry a behavior; an app bar gets the rebound behavior.
package com.kwad.sdk.lib.desigin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class KSCoordinatorLayout extends FrameLayout {
    public KSCoordinatorLayout(Context context) {
        super(context);
    }

    public KSCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (child instanceof KSAppBarLayout && params.behavior == null) {
            params.behavior = new CustomReboundBehavior();
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new LayoutParams(params.width, params.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior behavior;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public Behavior getBehavior() {
            return behavior;
        }
    }

    public abstract static class Behavior {
    }
}
