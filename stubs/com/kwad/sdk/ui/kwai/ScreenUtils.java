// Small working replacement for the ad SDK's screen helper (not served): dp and sp to pixels.
package com.kwad.sdk.ui.kwai;

import android.content.Context;
import android.util.TypedValue;

public class ScreenUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
