package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RTCErrorCode;

/**
 * 客户端退出的回调
 */
public interface QuitCallback {
    /**
     * 退出成功的回调
     */
    void onSuccess();

    /**
     * 退出失败的回调
     *
     * @param errorCode The {@link RTCErrorCode} 错误
     */
    void onFailed(RTCErrorCode errorCode);
}
