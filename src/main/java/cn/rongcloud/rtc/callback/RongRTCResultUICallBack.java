package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;

/**
 * Result of an operation, handed on to the main thread: the library calls onSuccess/onFailed from
 * its own threads, the host gets onUiSuccess/onUiFailed on the main thread.
 */
public abstract class RongRTCResultUICallBack implements RongRTCResultCallBack {

    public abstract void onUiSuccess();

    public abstract void onUiFailed(RTCErrorCode errorCode);

    /**
     * Final, so subclasses only see the main-thread calls. The result is posted even when called
     * on the main thread, so it runs after the current work.
     */
    @Override
    public final void onSuccess() {
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                onUiSuccess();
            }
        });
    }

    @Override
    public final void onFailed(final RTCErrorCode errorCode) {
        CenterManager.getInstance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                onUiFailed(errorCode);
            }
        });
    }
}
