package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;

/**
 * What the engine offers the host: rooms, the media server address and video views.
 */
public interface EngineInterface {
    /**
     * The result reaches the host on the main thread through the UI callback.
     */
    void joinRoom(String roomId, JoinRoomUICallBack joinRoomUICallBack);

    void quitRoom(String roomId, RongRTCResultUICallBack rongRTCResultUICallBack);

    void setMediaServerUrl(String url);

    RongRTCVideoView createVideoView(Context context);
}
