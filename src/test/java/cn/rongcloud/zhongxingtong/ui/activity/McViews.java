package cn.rongcloud.zhongxingtong.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Reads what a member-centre screen shows: the text of every visible TextView, lists laid out. */
final class McViews {

    private McViews() {
    }

    /** The texts shown, one a line, after a layout pass of the whole window. */
    static String shown(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Exactly 1080 wide, and up to 20000 high, so long screens lay out fully and list rows get
        // bound.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The row at the position of the list with the id, after a layout pass. */
    static View row(Activity activity, int listId, int position) {
        shown(activity);
        RecyclerView list = activity.findViewById(listId);
        // Rows not bound after layout give null here, and that fails the test.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden or gone views are skipped with all their children, so their text never counts as
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
