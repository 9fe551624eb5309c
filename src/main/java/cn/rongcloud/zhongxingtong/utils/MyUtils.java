package cn.rongcloud.zhongxingtong.utils;

import android.text.Layout;
import android.widget.TextView;

/** View helpers. */
public class MyUtils {

    /** Whether the text view's text is longer than the lines it shows (so it can be expanded). */
    public static boolean isTextView(TextView textView) {
        Layout layout = textView.getLayout();
        // There is no layout before the view's first layout pass, so this reports false until
        // then.
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        // The text counts as cut either when it has more lines than allowed or when its last shown
        // line is ellipsized.
        return lines > textView.getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }
}
