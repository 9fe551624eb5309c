/*
 * Acts as a frame sink that records frames rather than painting them. renderFrame stores each
 * frame's size and rotation under the view's lock, fires first-frame and resolution events to the
 * listener set by init, and asks for a redraw; onDraw only checks whether a size is recorded. init
 * enables the sink, release disables it and clears the size, and setAllowRenderer pauses it
 * without clearing. Every path hands the frame back with renderFrameDone.
 */
package cn.rongcloud.rtc.engine.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import cn.rongcloud.rtc.core.EglBase;
import cn.rongcloud.rtc.core.RendererCommon;
import cn.rongcloud.rtc.core.VideoRenderer;

/**
 * Shows one video track. It takes the frames of the track it is rendered with, tells its events
 * of the first frame and of each size change, and shows a dark grey area while it has a frame,
 * black when it has none.
 */
public class RongRTCVideoView extends View implements VideoRenderer.Callbacks {
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean isLocal;
    private boolean mirror;
    /**
     * Starts true, so an initialized view renders until setAllowRenderer(false) is called.
     */
    private boolean allowRenderer = true;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private long framesRendered;

    public RongRTCVideoView(Context context) {
        super(context);
    }

    public RongRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        // The events object is kept but the shared EGL context is not. Resetting
        // firstFrameRendered makes onFirstFrameRendered fire again after each init.
        rendererEvents = events;
        initialized = true;
        firstFrameRendered = false;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        postInvalidate();
    }

    public boolean isMirror() {
        return mirror;
    }

    /**
     * false freezes the view: frames are dropped until it is allowed again.
     */
    public synchronized void setAllowRenderer(boolean allow) {
        allowRenderer = allow;
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        RendererCommon.RendererEvents events;
        boolean first;
        boolean resized;
        synchronized (this) {
            // Frames that arrive before init, after release or while paused are still returned
            // with renderFrameDone, and they leave the counter and the stored size unchanged.
            if (!initialized || !allowRenderer) {
                VideoRenderer.renderFrameDone(frame);
                return;
            }
            events = rendererEvents;
            first = !firstFrameRendered;
            firstFrameRendered = true;
            // Compares with the last recorded frame. On a fresh view the stored values are 0, so a
            // first 640x480 frame counts as resized; after clearScreen, the next frame is reported
            // as a size change again.
            resized = frame.width != frameWidth || frame.height != frameHeight || frame.rotationDegree != frameRotation;
            frameWidth = frame.width;
            frameHeight = frame.height;
            frameRotation = frame.rotationDegree;
            framesRendered++;
        }
        // Events are called outside the lock, so a listener can call back into this view without
        // deadlocking.
        if (events != null) {
            if (resized) {
                events.onFrameResolutionChanged(frame.width, frame.height, frame.rotationDegree);
            }
            if (first) {
                events.onFirstFrameRendered();
            }
        }
        // renderFrame may run off the UI thread, so the redraw is requested with postInvalidate.
        postInvalidate();
        VideoRenderer.renderFrameDone(frame);
    }

    public synchronized long getFramesRendered() {
        return framesRendered;
    }

    /**
     * Drops the last frame; the view shows black until the next one.
     */
    public synchronized void clearScreen() {
        // A zero size is what onDraw reads as having no frame.
        frameWidth = 0;
        frameHeight = 0;
        frameRotation = 0;
        postInvalidate();
    }

    /**
     * Stops rendering; init must be called again before frames show.
     */
    public void release() {
        synchronized (this) {
            initialized = false;
            rendererEvents = null;
            firstFrameRendered = false;
        }
        // Called after the lock is released; clearScreen takes the lock itself.
        clearScreen();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean hasFrame;
        synchronized (this) {
            // Both dimensions must be positive; a zero width or height counts as no frame.
            hasFrame = frameWidth > 0 && frameHeight > 0;
        }
        canvas.drawColor(hasFrame ? Color.DKGRAY : Color.BLACK);
    }
}
