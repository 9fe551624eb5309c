// Small working replacement for the ad SDK's view helper (not served): dp to pixels.
package com.kwad.sdk.base.ui;

import android.content.Context;

import com.kwad.sdk.ui.kwai.ScreenUtils;

public class ViewInflater {
    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
