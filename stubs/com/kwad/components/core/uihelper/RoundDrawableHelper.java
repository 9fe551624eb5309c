// Small working replacement for the ad SDK's drawable helper (not served): a solid rounded rectangle.
package com.kwad.components.core.uihelper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.kwad.sdk.ui.kwai.ScreenUtils;

public class RoundDrawableHelper {
    public static Drawable createRoundDrawable(Context context, int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(ScreenUtils.dip2px(context, radiusDp));
        return drawable;
    }
}
