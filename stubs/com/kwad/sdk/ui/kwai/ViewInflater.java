// Small working replacement for the ad SDK's view helper (not served): dp to pixels and a fast-click guard.
package com.kwad.sdk.ui.kwai;

import android.content.Context;
import android.os.SystemClock;

public class ViewInflater {
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }

    /** True for a click within 500 ms of the last one let through. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
