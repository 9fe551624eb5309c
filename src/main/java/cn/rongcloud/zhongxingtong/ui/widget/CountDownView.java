/*
 * Counts down whole seconds by re-posting one Runnable every 1000 ms on the view's message queue.
 * startCountDown shows the full time at once and schedules the first tick. Each tick takes one
 * second off, shows it, and either schedules the next tick or, once the count reaches zero, tells
 * the listener it has finished. The listener's countDownMiao hears every value shown, including
 * the starting one.
 */
package cn.rongcloud.zhongxingtong.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text that counts down whole seconds from the time set, telling the listener each second left
 * and the end.
 */
public class CountDownView extends TextView {

    /**
     * The seconds each start begins from; left holds the seconds now shown.
     */
    private int countdownTime;
    private int left;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: with 3 set, the text reads 3s, then 2s, 1s and 0s at one-second steps, and
            // countDownFinished follows the 0s.
            left--;
            show();
            if (left > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.countDownFinished();
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
    }

    public void startCountDown() {
        // Dropping any queued tick first means a second start restarts the count instead of
        // running two chains at double speed.
        stopCountDown();
        left = countdownTime;
        show();
        postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        removeCallbacks(tick);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    private void show() {
        setText(left + "s");
        if (listener != null) {
            listener.countDownMiao(left);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // With the pending tick removed, no tick runs and no listener call is made after the view
        // leaves its window.
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();

        void countDownMiao(int miao);
    }
}
