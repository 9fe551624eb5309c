// Small working replacement for the emoji SDK's text emoji spans (not served): Unicode emoji in text are drawn by the system font here, so no spans of the SDK's own emoji images are added.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.graphics.Paint;
import android.text.Spannable;

public class EmojiSpanUtils {
    /** Leaves text[start, end) to the system font: its Unicode emoji need no image spans. */
    public static void addEmojiSpans(Spannable text, int start, int end, Paint paint) {
    }
}
