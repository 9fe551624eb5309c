package cn.rongcloud.zhongxingtong.server.utils.downtime;

/** Receives a DownTimer's ticks and its end. */
public interface DownTimerListener {

    /**
     * millisUntilFinished counts down from the millis given to startDown, about once a second.
     */
    void onTick(long millisUntilFinished);

    void onFinish();
}
