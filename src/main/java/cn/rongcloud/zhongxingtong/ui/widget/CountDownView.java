package cn.rongcloud.zhongxingtong.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Counts down whole seconds from a set time and shows the seconds left; the listener hears each
 * second and the end.
 */
public class CountDownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int countdownTime;
    private int remaining;
    private OnCountDownFinishListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            showRemaining();
            if (listener != null) {
                listener.countDownMiao(remaining);
            }
            if (remaining > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.countDownFinished();
            }
        }
    };

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAddCountDownListener(OnCountDownFinishListener listener) {
        this.listener = listener;
    }

    public void setCountdownTime(int seconds) {
        countdownTime = seconds;
    }

    /** Starts again from the set time; a running countdown is dropped. */
    public void startCountDown() {
        handler.removeCallbacks(tick);
        remaining = countdownTime;
        showRemaining();
        handler.postDelayed(tick, 1000);
    }

    public void stopCountDown() {
        handler.removeCallbacks(tick);
    }

    private void showRemaining() {
        setText(remaining + "s");
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCountDown();
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void countDownFinished();

        void countDownMiao(int miao);
    }
}
