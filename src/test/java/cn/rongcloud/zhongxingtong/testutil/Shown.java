/*
 * Turns a view tree into plain text for assertions. texts() first lays the tree out at a fixed
 * 1080-pixel width. It then walks the tree depth first, appending each visible TextView's text
 * followed by a newline.
 */
package cn.rongcloud.zhongxingtong.testutil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a view shows: the texts of its visible TextViews, one a line, after a layout pass. */
public final class Shown {

    private Shown() {
    }

    public static String texts(View view) {
        // Height is AT_MOST 20000, so wrap_content trees measure at their natural height instead
        // of being cut short.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A group that is not VISIBLE cuts off its whole subtree, even children marked visible
        // themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
