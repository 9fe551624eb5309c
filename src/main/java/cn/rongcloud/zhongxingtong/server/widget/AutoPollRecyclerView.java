package cn.rongcloud.zhongxingtong.server.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Recycler view that scrolls its rows upwards by itself, a few pixels a frame, once started,
 * until it reaches the end, is stopped or leaves the window.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 16 ms is about 60 frames a second. At 2 px a frame that is about 125 px a second.
     */
    private static final long FRAME = 16;
    private static final int STEP = 2;
    /** frames to wait for the first rows to be laid out before giving up */
    private static final int WAIT_FRAMES = 60;
    private boolean running;
    private int waiting;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // canScrollVertically(1) asks whether the rows can still move further towards the end.
            if (canScrollVertically(1)) {
                scrollBy(STEP, STEP);
                postDelayed(this, FRAME);
            } else if (waiting-- > 0) {
                postDelayed(this, FRAME);
            } else {
                // Only start() sets running again once it has stopped here.
                running = false;
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void start() {
        // This clears a pending poll first, so calling start twice never runs two polls at double
        // speed.
        stop();
        running = true;
        waiting = WAIT_FRAMES;
        postDelayed(poll, FRAME);
    }

    private void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted runnable so it does not keep running after the view leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
