/*
 * Extends SwipeRefreshLayout so that nested vertical scrolling can move a header view,
 * rootScrollLayout, by changing its translationY between 0 and a 200 dp maximum before the usual
 * pull-to-refresh handling. Upward scrolls are partly consumed in onNestedPreScroll to push the
 * header up. Downward overscroll in onNestedScroll first slides the header back down, and only the
 * remainder reaches the refresh gesture. curentTranslationY keeps the offset so that onLayout can
 * reapply it. setScrollUpChild lets the caller choose which view decides whether the content can
 * still scroll up.
 */
package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private static final String TAG = "MySwipeRefreshLayout";
    private View mScrollUpChild;
    private View rootScrollLayout;
    /**
     * Full header expansion in pixels: 200 dp converted with the display density, so 600 px at
     * density 3. Because it is static, each new instance overwrites the value that all instances
     * share.
     */
    private static int HEADER_EXPEND_HEIGTH = 0;

    /**
     * Header offset in pixels last applied to rootScrollLayout; it starts at full expansion.
     */
    private int curentTranslationY;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }


    public MySwipeRefreshLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        HEADER_EXPEND_HEIGTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, context.getResources().getDisplayMetrics());
        curentTranslationY = HEADER_EXPEND_HEIGTH;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.i(TAG, "MySwipeRefreshLayout: rootScrollLayout=" + rootScrollLayout);
        // Reapplies the stored offset on each layout. rootScrollLayout is never assigned here, so
        // this is skipped until it is.
        if (rootScrollLayout != null) {
            rootScrollLayout.setTranslationY(curentTranslationY);
        }
    }

    /**
     * When a scroll-up child is set, a refresh pull may only begin once that view can no longer
     * scroll toward its top (direction -1).
     */
    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            return ViewCompat.canScrollVertically(mScrollUpChild, -1);
        } else {
            return super.canChildScrollUp();
        }
    }

    public void setScrollUpChild(View scroll) {
        mScrollUpChild = scroll;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        Log.i(TAG, "onStartNestedScroll: child=" + child);
        // Decides here without calling super: only vertical nested scrolls are accepted, and only
        // while the layout is enabled.
        return isEnabled() && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        //滑动距离大于0且head没有完全收回时（向上），先改变head状态然后在传递给下一级（向上）
        if (rootScrollLayout != null && dy > 0 && curentTranslationY>=0) {
            // Never consumes more than the remaining offset. With translation 600 and dy 50, the
            // header moves to 550 and 50 px are reported consumed. With translation 20, only 20 px
            // are taken.
            int headerScroll = (int) Math.min(rootScrollLayout.getTranslationY(), dy);
            curentTranslationY = (int) (rootScrollLayout.getTranslationY() - headerScroll);
            rootScrollLayout.setTranslationY(curentTranslationY);
            consumed[1] = headerScroll;
        }
        // super still receives the original dy and the same consumed array, so the refresh
        // layout's own pre-scroll handling runs after the header step.
        super.onNestedPreScroll(target, dx, dy, consumed);
        Log.i(TAG, "onNestedPreScroll: ");
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        //向下滑动并且head仍有空间伸缩时，先滑动head（伸出）再把剩余距离传给父类
        int headerScroll = 0;
        if (dyConsumed <= 0 && dyUnconsumed < 0) {
            if (rootScrollLayout != null && curentTranslationY < HEADER_EXPEND_HEIGTH) {
                // Both operands are negative, so max picks the smaller movement. With the limit at
                // 600, translation 550 and dyUnconsumed -80, headerScroll is -50, the header
                // returns to 600 and -30 is left over.
                headerScroll = (int) Math.max(rootScrollLayout.getTranslationY() - HEADER_EXPEND_HEIGTH, dyUnconsumed);
                curentTranslationY = (int) (rootScrollLayout.getTranslationY() - headerScroll);
                rootScrollLayout.setTranslationY(curentTranslationY);
            }
            // While refreshing, downward overscroll moves only the header and super is skipped.
            if (isRefreshing()) {
                return;
            }
        }

        // Only the distance the header did not absorb is passed on, so re-expanding the header
        // does not also drag the refresh indicator.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed - headerScroll);
        Log.i(TAG, "onNestedScroll: ");
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        Log.i(TAG, "drawChild: child=" + child);
        return super.drawChild(canvas, child, drawingTime);
    }
}
