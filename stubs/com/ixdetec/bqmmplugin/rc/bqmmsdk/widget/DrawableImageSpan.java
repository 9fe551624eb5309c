// Small working replacement for the emoji SDK's drawable span (not served): an image span that keeps its room but draws nothing while its image is loading.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DrawableImageSpan extends ImageSpan {
    private boolean loading;

    public DrawableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (!loading) super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }
}
