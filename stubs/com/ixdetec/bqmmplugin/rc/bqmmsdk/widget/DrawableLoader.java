// Small working replacement for the emoji SDK's bundled images (not served): the SDK's art is not here, so each image it names is a plain solid placeholder (loading grey, failed red).
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class DrawableLoader {
    /** A new drawable for the SDK image name, or fallback for a name the SDK has no image for. */
    public static Drawable getDrawable(String name, Drawable fallback) {
        if ("bqmm_emoji_loading".equals(name)) return new ColorDrawable(0xFFDDDDDD);
        if ("bqmm_emoji_eo_fail_default".equals(name) || "bqmm_emoji_loadfail".equals(name)) return new ColorDrawable(0xFFE57373);
        return fallback;
    }
}
