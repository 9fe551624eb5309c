package cn.rongcloud.rtc.callback;

import cn.rongcloud.rtc.RTCErrorCode;

/**
 * Result of a user data query: the data, or the error.
 */
public interface RongRTCUsersResultCallBack<T> {
    /**
     * May be called off the main thread; nothing here moves it.
     */
    void onSuccess(T data);

    void onFailed(RTCErrorCode errorCode);
}
