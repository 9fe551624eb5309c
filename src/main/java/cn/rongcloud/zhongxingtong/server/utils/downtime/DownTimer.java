/*
 * Wraps CountDownTimer to forward one-second ticks and the final finish to a listener that can be
 * set at any time.
 */
package cn.rongcloud.zhongxingtong.server.utils.downtime;

import android.os.CountDownTimer;

/** A countdown (e.g. before a verification code may be sent again), ticking each second. */
public class DownTimer {

    private DownTimerListener listener;

    public void setListener(DownTimerListener listener) {
        this.listener = listener;
    }

    public void startDown(long millis) {
        new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The listener is read at each tick, so it can be set, swapped or cleared while a
                // countdown runs. When it is null, the tick is dropped.
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }
}
