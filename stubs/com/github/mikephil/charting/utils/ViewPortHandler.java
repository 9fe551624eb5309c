// Small working replacement for the MPAndroidChart line chart (not served): the area of the view that the lines are drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public RectF getContentRect() {
        return content;
    }
}
