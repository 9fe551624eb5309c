/*
 * Represents one remote audio or video resource and ties its VideoTrack to a RongRTCVideoView. The
 * track and the view can be set in either order. Whichever setter runs second, while the other is
 * already present, asks RongRTCVideoViewManager to render the remote video under this stream's
 * user id and tag. The view is shared state that release, setVideoDisplayRenderer and
 * setAVInputStreamState all act on. The simulcast value is rewritten by RongRTCRemoteUser before
 * it subscribes again.
 */
package cn.rongcloud.rtc.stream.remote;

import android.util.Log;

import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCAVInputStreamState;
import cn.rongcloud.rtc.stream.RongRTCStream;

/**
 * Remote audio and video resources
 */
public class RongRTCAVInputStream extends RongRTCStream {
    private static final String TAG = "RongRTCAVInputStream";
    private VideoTrack videoTrack;
    // The state of the stream, INIT by default; setting it back to INIT releases the video view
    private RongRTCAVInputStreamState inputStreamState = RongRTCAVInputStreamState.INIT;

    /**
     * Simulcast layer stored as a string. It starts at "2", the same value
     * exchangeStreamToTinyStream writes, while exchangeStreamToNormalStream writes "1".
     */
    private String simulcast = "2";

    public RongRTCAVInputStream(String mediaId, MediaType mediaType, String mediaUrl, String tag, String userId, ResourceState state) {
        super(mediaId, mediaType, mediaUrl, tag, userId, state);
    }

    /**
     * Binds video stream track
     */
    public void setRongRTCVideoTrack(VideoTrack videoTrack) {
        Log.i(TAG, "setRongRTCVideoTrack()");
        this.videoTrack = videoTrack;
        // Rendering needs both a track and a view. If the view is not set yet, setRongRTCVideoView
        // starts rendering once it arrives.
        if (this.rongRTCVideoView != null) {
            RongRTCVideoViewManager.getInstance().renderRemoteVideoView(this.videoTrack, rongRTCVideoView, getUserId(), getTag());
        }
    }

    /**
     * Set the RongRTCVideoView container used to display video streams
     **/
    public void setRongRTCVideoView(RongRTCVideoView rongRTCVideoView) {
        Log.i(TAG, "setRongRTCVideoView()");
        this.rongRTCVideoView = rongRTCVideoView;
        if (this.videoTrack != null) {
            // Mirrors setRongRTCVideoTrack, so the pair renders no matter which setter is called
            // first. Calling either one again renders again with the current pair.
            RongRTCVideoViewManager.getInstance().renderRemoteVideoView(this.videoTrack, rongRTCVideoView, getUserId(), getTag());
        }
    }

    private RongRTCVideoView rongRTCVideoView;
    public RongRTCVideoView getRongRTCVideoView() {
        return rongRTCVideoView;
    }

    /**
     * @param display TRUE:unfrozen image; otherwise, false
     * */
    public void setVideoDisplayRenderer(final boolean display) {
        if (rongRTCVideoView != null){
            // The work is posted to run on the view's thread. The null check inside is repeated
            // because the field may change before the task runs. The screen is cleared for both
            // true and false.
            rongRTCVideoView.post(new Runnable() {
                @Override
                public void run() {
                    if (rongRTCVideoView != null){
                        rongRTCVideoView.setAllowRenderer(display);
                        rongRTCVideoView.clearScreen();
                    }
                }
            });
        }
    }

    @Override
    public void release(){
        super.release();
        // The base stream is released first, then the view if one was ever set. The field itself
        // keeps pointing at the view.
        if (rongRTCVideoView != null) {
            rongRTCVideoView.release();
        }
    }

    public String getSimulcast() {
        return simulcast;
    }

    public void setSimulcast(String simulcast) {
        this.simulcast = simulcast;
    }

    // Gets RongRTCAVInputStream status
    public RongRTCAVInputStreamState getAVInputStreamState() {
        return inputStreamState;
    }

    public void setAVInputStreamState(RongRTCAVInputStreamState inputStreamState){
        this.inputStreamState = inputStreamState;
        // Any state other than INIT only stores the value. INIT also releases the view but leaves
        // the field pointing at it.
        if(inputStreamState == RongRTCAVInputStreamState.INIT && rongRTCVideoView != null) {
            // Forced release of the video view once the stream is back in the INIT state
            rongRTCVideoView.release();
        }
    }

}
