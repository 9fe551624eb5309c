package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels for the screen's density.
 */
public class DensityUtils {
    /** Rounded to the nearest pixel, e.g. 80dp at density 1.5 is 120px. */
    public static int dip2px(float dpValue) {
        // System resources need no Context but give the default display's density.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // The 0.5 makes the cast round rather than cut off, for positive values.
        return (int) (dpValue * scale + 0.5f);
    }
}
