/*
 * Embeds a BQMMAnimatedGifDrawable in text and animates it with a loop across two threads.
 * startDraw creates a main-looper Handler and a FrameTicker, then runs FirstFrameTask on the BQMM
 * common thread pool. That task loads the first frame and posts the ticker after the frame
 * duration. On the main thread the ticker advances the frame index, calls the update listener to
 * redraw, and hands NextFrameTask to the pool, which loads the next bitmap and posts the ticker
 * again. The cycle ends once stopDraw marks the ticker cancelled; each task checks that flag
 * before doing work.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.UpdateListener;

import java.lang.ref.WeakReference;

public class BQMMAnimatedImageSpan extends DynamicDrawableSpan
{
    /**
     * Must be a BQMMAnimatedGifDrawable; getDrawable and the tasks cast it unconditionally.
     */
    private Drawable drawable;
    private UpdateListener updateListener;
    private FrameTicker frameTicker;

    /**
     * Keeps the view only weakly and asks it to redraw with postInvalidate, which is safe to call
     * from any thread.
     */
    public static final class InvalidateCallback implements UpdateListener
    {
        private WeakReference<View> viewRef = null;

        public InvalidateCallback(View view)
        {
            viewRef = new WeakReference<View>(view);
        }

        @Override
        public void update()
        {
            View view = viewRef.get();
            if (view != null)
            {
                view.postInvalidate();
            }
        }
    }

    public BQMMAnimatedImageSpan(Drawable drawable, UpdateListener updateListener)
    {
        this.drawable = drawable;
        setmUpdateListener(updateListener);
    }

    @Override
    public Drawable getDrawable()
    {
        // Delegates to the animated drawable so the span always draws its current frame.
        return ((BQMMAnimatedGifDrawable)drawable).getDrawable();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // Centres the drawable on the text. Example: with a font whose top-to-bottom span is 40
        // and a drawable 60 high, halfSelfHeight is 30 and halfheight is 10, giving an ascent and
        // top of -40 and a bottom and descent of 20.
        if (fm != null)
        {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int distance = pfm.bottom - pfm.top;
            int halfSelfHeight = (rect.bottom - rect.top) / 2;

            int halfheight = distance / 4;
            fm.top = fm.ascent = -(halfSelfHeight + halfheight);
            fm.bottom = halfSelfHeight - halfheight;
            fm.descent = fm.bottom;
        }
        // Bounds start at 0, so right equals the width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable b = getDrawable();
        canvas.save();
        // Centres vertically in the line. Example: a line with top 0 and bottom 80 and a drawable
        // with bottom 60 gives a diff of 10.
        int diff = bottom - top - b.getBounds().bottom;
        diff = diff / 2;
        canvas.translate(x, top + diff);
        b.draw(canvas);
        canvas.restore();
    }

    /**
     * Synchronized so that two callers cannot start two loops. It does nothing while a live ticker
     * exists; after stopDraw a fresh ticker and a fresh loop are created.
     */
    public synchronized void startDraw()
    {
        if (frameTicker != null && !frameTicker.cancelled)
        {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        frameTicker = new FrameTicker(this, handler);
        Runnable initAction = new FirstFrameTask(this, handler, frameTicker);

        BQMM.getInstance().getCommonThreadPool().execute(initAction);
    }

    public void stopDraw()
    {
        if (frameTicker != null)
        {
            frameTicker.cancelled = true;
        }
    }

    /**
     * Runs on the main looper. It advances the frame and triggers a redraw, then hands loading of
     * the next bitmap to the pool.
     */
    private static final class FrameTicker implements Runnable
    {
        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final android.os.Handler handler;
        Boolean cancelled;

        public FrameTicker(BQMMAnimatedImageSpan span, android.os.Handler handler)
        {
            spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            this.cancelled = false;
        }

        @Override
        public void run()
        {
            // Each ticker checks its own flag, so a stopped loop ends even if a newer ticker has
            // replaced it on the span.
            if (cancelled)
            {
                return;
            }

            BQMMAnimatedImageSpan span = spanRef.get();
            if (span != null)
            {
                BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.drawable;
                drawable.nextFrame();

                span.getmUpdateListener().update();

                Runnable task = new NextFrameTask(span, handler, this);
                BQMM.getInstance().getCommonThreadPool().execute(task);
            }
        }

    }

    private static class NextFrameTask implements Runnable
    {
        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final android.os.Handler handler;
        private final Runnable frameRunnable;

        public NextFrameTask(BQMMAnimatedImageSpan span, android.os.Handler handler, Runnable frameRunnable)
        {
            this.spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            this.frameRunnable = frameRunnable;
        }

        @Override
        public void run()
        {
            BQMMAnimatedImageSpan span = spanRef.get();
            if (span != null)
            {

                // The check uses the span's current ticker, so a cancel that arrives while the
                // load is queued stops the loop here.
                if (span.frameTicker!=null&&span.frameTicker.cancelled)
                {
                    return;
                }

                BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.drawable;

                drawable.loadNextFrame();

                long now = System.currentTimeMillis();

                // If the next frame's duration exceeds the time since nextFrame, the ticker is
                // posted after the full duration. Otherwise it runs at once. Example: a 200 ms
                // frame with 30 ms elapsed is posted 200 ms later.
                if (drawable.getFrameDuration() - (now - drawable.lastFrameTime) > 0)
                {
                    handler.postDelayed(frameRunnable, drawable.getFrameDuration());
                }else{
                	handler.post(frameRunnable);
                }
            }
        }
    }

    private static class FirstFrameTask implements Runnable
    {
        private final WeakReference<BQMMAnimatedImageSpan> spanRef;
        private final android.os.Handler handler;
        private final FrameTicker ticker;

        public FirstFrameTask(BQMMAnimatedImageSpan span, android.os.Handler handler, FrameTicker ticker)
        {
            this.spanRef = new WeakReference<BQMMAnimatedImageSpan>(span);
            this.handler = handler;
            this.ticker = ticker;
        }

        @Override
        public void run()
        {
            BQMMAnimatedImageSpan span = spanRef.get();
            if (span != null)
            {
                if (span.frameTicker!=null && span.frameTicker.cancelled)
                {
                    return;
                }

                BQMMAnimatedGifDrawable drawable = (BQMMAnimatedGifDrawable) span.drawable;
                drawable.loadFirstFrame();
                // A single-frame or missing animation has a duration of 0, so the ticker is posted
                // with no delay.
                handler.postDelayed(ticker, drawable.getFrameDuration());
            }
        }
    }

    public UpdateListener getmUpdateListener()
    {
        return updateListener;
    }

    public void setmUpdateListener(UpdateListener mUpdateListener)
    {
        this.updateListener = mUpdateListener;
    }
}
