/*
 * Offers joining and leaving rooms, setting the media server address and creating video views
 * through one lazily created instance. Each call is passed unchanged to the CenterManager
 * singleton, which does the work and reports results through the given callbacks.
 */
package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.callback.JoinRoomUICallBack;
import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;

/**
 * RongRTCEngine 类是 SDK 的核心类，主要提供加入或退出房间等功能。
 */
public class RongRTCEngine implements EngineInterface {
    /**
     * The holder class is loaded on the first getInstance() call, so the engine is created once,
     * on demand, and JVM class initialization gives concurrent first callers the same instance.
     */
    private static class SingleHolder {
        static RongRTCEngine instance = new RongRTCEngine();
    }

    public static RongRTCEngine getInstance() {
        return SingleHolder.instance;
    }


    /**
     * 加入房间
     *
     * @param roomId              房间ID
     * @param joinRoomUICallBack UI层回调
     */
    @Override
    public void joinRoom(String roomId, JoinRoomUICallBack joinRoomUICallBack) {
        CenterManager.getInstance().joinRoom(roomId, joinRoomUICallBack);
    }

    /**
     * 退出房间
     *
     * @param roomId              退出的房间ID
     * @param rongRTCResultUICallBack 退出结果
     */
    @Override
    public void quitRoom(String roomId, RongRTCResultUICallBack rongRTCResultUICallBack) {
        CenterManager.getInstance().quitRoom(roomId, rongRTCResultUICallBack);
    }

    /**
     * 设置媒体服务器地址
     *
     * @param url 媒体服务器的url
     */
    @Override
    public void setMediaServerUrl(String url) {
        CenterManager.getInstance().setMediaServerUrl(url);
    }

    /**
     *  创建视频画面
     * @return rongRTCVideoView
     */
    @Override
    public RongRTCVideoView createVideoView(Context context) {
        return CenterManager.getInstance().createVideoView(context);
    }

}
