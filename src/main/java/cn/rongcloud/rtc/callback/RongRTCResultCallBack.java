package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.RTCErrorCode;

/**
 * Result of an operation, told on the thread that finished it.
 */
public interface RongRTCResultCallBack {
    /**
     * Either method may run on a library thread; use RongRTCResultUICallBack for UI work.
     */
    void onSuccess();

    void onFailed(RTCErrorCode errorCode);
}
