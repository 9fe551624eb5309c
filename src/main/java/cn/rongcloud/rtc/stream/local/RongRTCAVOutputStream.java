/*
 * Holds a local outgoing stream's video track and preview view, and renders the track into the
 * view once both are present, whichever arrives first. Each setter stores its argument only while
 * its own field is still empty. The setter that completes the pair calls the view manager to
 * render, passing the current user's id. release clears the base fields, releases and drops the
 * view, and forgets the track and the external capturer.
 */
package cn.rongcloud.rtc.stream.local;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.RongRTCStream;

import io.rong.common.RLog;

public class RongRTCAVOutputStream extends RongRTCStream {

    private static final String TAG = "RongRTCAVOutputStream";
    protected RongRTCVideoView rongRTCVideoView;
    private VideoTrack videoTrack;
    private SenderVideoCapture senderVideoCapture;

    public RongRTCAVOutputStream() {

    }

    public RongRTCAVOutputStream(MediaType mediaType, String tag) {
        // The media id starts as null; the tag given here, together with the media type, is what
        // the base equals and hashCode compare.
        super(null, mediaType);
        setTag(tag);
    }


    /**
     * 设置本地视频轨道。
     *
     * @param track 本地 video 轨道
     * @element final
     */
    public void setRongRTCVideoTrack(VideoTrack track) {
        RLog.i(TAG, "setRongRTCVideoTrack() rongRTCVideoView " + rongRTCVideoView + "videoTrack: " + this.videoTrack);
        // Later calls are ignored while a track is held, so replacing the track only works after
        // release has cleared it.
        if (videoTrack == null) {
            videoTrack = track;
            if (rongRTCVideoView != null) {
                RongRTCVideoViewManager.getInstance().renderLocalVideoView(videoTrack, rongRTCVideoView, CenterManager.getInstance().getUserId(), "RongCloudRTC");
            }
        }
    }

    /**
     * 设置本地视频预览视图。
     *
     * @param rongRTCVideoView 本地预览试图
     * @element final
     */
    public void setRongRTCVideoView(RongRTCVideoView rongRTCVideoView) {
        RLog.i(TAG, "setRongRTCVideoView() videoTrack: " + videoTrack + " videoView: " + rongRTCVideoView);
        if (this.rongRTCVideoView == null) {
            this.rongRTCVideoView = rongRTCVideoView;
            if (videoTrack != null) {
                RongRTCVideoViewManager.getInstance().renderLocalVideoView(videoTrack, rongRTCVideoView, CenterManager.getInstance().getUserId(), "RongCloudRTC");
            }
        }
    }


    @Override
    public void release() {
        super.release();
        if (rongRTCVideoView != null) {
            rongRTCVideoView.release();
            rongRTCVideoView = null;
        }
        videoTrack = null;
        senderVideoCapture = null;
    }

    /**
     * 获取外部采集器
     *
     * @return 外部采集器
     */
    public SenderVideoCapture getSenderVideoCapture() {
        // Created lazily on first request; sendTextureFrame forwards frames only after this has
        // run and silently drops them before that.
        if (null == senderVideoCapture) {
            senderVideoCapture = new SenderVideoCapture();
        }
        return senderVideoCapture;
    }

    /**
     * description: 外部采集纹理数据的外部调用接口
     */
    public void sendTextureFrame(int width, int height, int textureId, float[] matrix, int rotation, long timeStampNs) {
        if (null != senderVideoCapture) {
            senderVideoCapture.onTextureFrameCaptured(width, height, textureId, matrix, rotation, timeStampNs);
        }
    }

}
