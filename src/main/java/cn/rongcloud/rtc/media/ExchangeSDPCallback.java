package cn.rongcloud.rtc.media;

import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.core.SessionDescription;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import java.util.List;

/**
 *   客户端与服务端交换sdp的回调
 */
public interface ExchangeSDPCallback {
    /**
     * 交换sdp成功的回调，返回服务端的sdp
     *
     * @param sdp The remote session description. 远端sessionDescription
     * @param infoList
     */
    void onSuccess(SessionDescription sdp, List<MediaResourceInfo> infoList);

    /**
     * 交换sdp失败的回调
     *
     * @param errorCode The {@link RTCErrorCode} 错误
     */
    void onFailed(RTCErrorCode errorCode);
}
