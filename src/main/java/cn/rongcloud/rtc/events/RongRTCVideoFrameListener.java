package cn.rongcloud.rtc.events;

import cn.rongcloud.rtc.core.VideoRenderer;

/**
 * Receives the frames of the local camera track while in a room.
 */
public interface RongRTCVideoFrameListener {
    void onLocalVideoFrame(VideoRenderer.I420Frame frame);
}
