package cn.rongcloud.zhongxingtong.server.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays a layer of slanted, repeated, faint text over a content view, so that what it shows can
 * only be used for the purpose the text names.
 */
public class Watermark {

    private static final Watermark INSTANCE = new Watermark();

    public static Watermark getInstance() {
        return INSTANCE;
    }

    /**
     * Adds the text layer on top of the children of content, covering it whole.
     */
    public void show(Activity activity, ViewGroup content, String text) {
        // Added as the last child, so it is drawn above the children there now; children added
        // later go above it. It is not clickable, so touches pass to the views below.
        content.addView(new TextLayer(activity, text),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static class TextLayer extends View {
        private final String text;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TextLayer(Context context, String text) {
            super(context);
            this.text = text;
            // Alpha 0x40 is about a quarter opacity.
            paint.setColor(Color.argb(0x40, 0x80, 0x80, 0x80));
            paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // With 16sp at scaledDensity 3 the text is 48px, so rows are 288px apart and copies in
            // a row have a 288px gap.
            float step = paint.getTextSize() * 6;
            canvas.save();
            canvas.rotate(-30, w / 2f, h / 2f);
            float textWidth = paint.measureText(text);
            // Runs from -w and -h to 2w and 2h so that the rotated text still covers the view's
            // corners.
            for (float y = -h; y < 2 * h; y += step) {
                for (float x = -w; x < 2 * w; x += textWidth + step) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        }
    }
}
