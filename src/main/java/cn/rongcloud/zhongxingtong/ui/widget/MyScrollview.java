package cn.rongcloud.zhongxingtong.ui.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll view over a header and a list: an upward drag in the list first scrolls the header away
 * (up to the height given by setMyScrollHeight), then the list scrolls itself.
 */
public class MyScrollview extends NestedScrollView {

    private int myScrollHeight;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyScrollHeight(int height) {
        myScrollHeight = height;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // With a height of 300, scrollY 250 and dy 80, this view takes 50 and offers 30 onward.
        int left = myScrollHeight - getScrollY();
        // Downward drags (dy below 0) are never taken here.
        int used = dy > 0 && left > 0 ? Math.min(dy, left) : 0;
        scrollBy(0, used);
        int[] parentConsumed = new int[2];
        // Only the rest goes to NestedScrollView; consumed reports both parts, so the list scrolls
        // by what is left.
        super.onNestedPreScroll(target, dx, dy - used, parentConsumed, type);
        consumed[0] = parentConsumed[0];
        consumed[1] = used + parentConsumed[1];
    }
}
