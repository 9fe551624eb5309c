/*
 * Keeps the single local camera and microphone stream, tagged as a video stream, and lets callers
 * start or stop capture, switch cameras, mute video or audio and set the speakerphone. Capture and
 * muting are delegated to the local source manager, and the track it returns is handed to the
 * inherited setter so the preview renders. Mute flags are always stored locally. Only while in a
 * room are they also applied to the source and sent as a resource change covering every published
 * local stream. init must supply a Context before setEnableSpeakerphone has any effect.
 */
package cn.rongcloud.rtc.stream.local;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RTCErrorCode;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.callback.RongRTCResultCallBack;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.engine.view.RongRTCVideoView;
import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.user.RongRTCLocalUser;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.List;

public class RongRTCCapture extends RongRTCAVOutputStream {

    private static RongRTCCapture rongRTCCapture = null;
    private static final String TAG = "RongRTCCapture";
    private boolean isMuteVideo;
    private boolean isMuteAudio;

    private Context mContext;

    private RongRTCCapture() {
        super(MediaType.VIDEO, "RongCloudRTC");
    }

    /**
     * Lazily creates the only instance; the second null check inside the lock keeps two racing
     * threads from each constructing one.
     */
    public static RongRTCCapture getInstance() {
        if (rongRTCCapture == null) {
            synchronized (RongRTCCapture.class) {
                if (rongRTCCapture == null) {
                    rongRTCCapture = new RongRTCCapture();
                }
            }
        }
        return rongRTCCapture;
    }


    public void init(Context mContext) {
        this.mContext = mContext;
    }

    public void startCameraCapture() {
        FinLog.i(TAG, "startCameraCapture()");
        // A set video mute flag skips starting capture entirely, so muting before entering keeps
        // the camera off.
        if (!isMuteVideo) {
            RongRTCLocalSourceManager.getInstance().startCapture();
            setRongRTCVideoTrack(RongRTCLocalSourceManager.getInstance().getVideoTrack());
        }
    }

    public void switchCamera() {
        RongRTCLocalSourceManager.getInstance().switchCameraInternal(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                FinLog.e(TAG, "onCameraSwitchDone()");
                // The view is read when the callback fires, since it may have been set or released
                // after the switch was requested.
                RongRTCVideoView rongRTCVideoView = RongRTCCapture.this.rongRTCVideoView;
                if (rongRTCVideoView != null) {
                    // 解决前置摄像镜像影响
                    rongRTCVideoView.setMirror(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String s) {
                FinLog.e(TAG, "onCameraSwitchError() errorDescription: " + s);
            }
        });
    }

    public void muteLocalVideo(boolean isMute) {
        FinLog.e(TAG, "muteLocalVideo  isMute =  " + isMute);
        isMuteVideo = isMute;
        // Outside a room only the flag changes; startCameraCapture reads it later to decide
        // whether to capture.
        if (CenterManager.getInstance().isInRoom()) {
            RongRTCLocalSourceManager.getInstance().muteVideo(isMute);
            if (!isMute) {
                // Unmuting re-supplies the track; the inherited setter ignores it if a track is
                // already held.
                setRongRTCVideoTrack(RongRTCLocalSourceManager.getInstance().getVideoTrack());
            }
            updateRemoteUserInfo(MediaType.VIDEO, isMute);
        }
    }

    public void muteMicrophone(boolean isMute) {
        isMuteAudio = isMute;
        FinLog.i(TAG, "muteMicrophone  isMute =  " + isMute);
        if (CenterManager.getInstance().isInRoom()) {
            RongRTCLocalSourceManager.getInstance().muteAudio(isMute);
            updateRemoteUserInfo(MediaType.AUDIO, isMute);
        }
    }

    /**
     * Builds the full list of published local streams, meaning those with a non-empty media URL,
     * plus the changed stream, and sends both lists to the pub/sub client. Streams of the given
     * type are first set to DISABLED or NORMAL. Example: with published audio and video streams,
     * muting audio puts both in the full list, the audio one marked DISABLED, and only the audio
     * info in the change list. If several streams match, only the last one is reported as
     * modified.
     */
    private void updateRemoteUserInfo(MediaType type, boolean isMute) {
        RongRTCLocalUser localUser = CenterManager.getInstance().getLocalUser();
        if (localUser == null) {
            return;
        }
        List<RongRTCAVOutputStream> localAvStreams = localUser.getLocalAvStreams();
        if (localAvStreams == null) {
            return;
        }
        boolean needUpdate = false;
        MediaResourceInfo modifyStreamInfo = null;
        List<MediaResourceInfo> mediaResourceInfoList = new ArrayList<>();
        for (RongRTCAVOutputStream rongRTCAVOutputStream : localAvStreams) {
            // Unpublished streams, whose URL is null or empty, are left out of both lists.
            if (!TextUtils.isEmpty(rongRTCAVOutputStream.getMediaUrl())) {
                if (rongRTCAVOutputStream.getMediaType().equals(type)) {
                    needUpdate = true;
                    rongRTCAVOutputStream.setResourceState(isMute ? ResourceState.DISABLED : ResourceState.NORMAL);
                    MediaResourceInfo mediaResourceInfo = new MediaResourceInfo(rongRTCAVOutputStream);
                    modifyStreamInfo=mediaResourceInfo;
                    mediaResourceInfoList.add(mediaResourceInfo);
                } else {
                    MediaResourceInfo mediaResourceInfo = new MediaResourceInfo(rongRTCAVOutputStream);
                    mediaResourceInfoList.add(mediaResourceInfo);
                }
            }
        }
        // Nothing is sent when no published stream has the given type.
        if (needUpdate && modifyStreamInfo!=null) {
            List<MediaResourceInfo> modifyResourceList=new ArrayList<>();
            modifyResourceList.add(modifyStreamInfo);
            // The callback only logs, so a failure leaves the local resource state and mute flag
            // as already changed.
            RongRTCPubSubClient.getInstance().modifyResource(mediaResourceInfoList, modifyResourceList, new RongRTCResultCallBack() {
                @Override
                public void onSuccess() {
                    FinLog.e(TAG, "updateRemoteUserInfo setRTCUserData success ");
                }

                @Override
                public void onFailed(RTCErrorCode errorCode) {
                    FinLog.e(TAG, "updateRemoteUserInfo updateRemoteUserInfo errorCode = " + errorCode.getValue());
                }
            });
        }
    }

    public void setEnableSpeakerphone(boolean enable) {
        AudioManager audioManager = getAudioManager();
        if (audioManager != null) {
            FinLog.i(TAG, "setSpeakerphoneOn :" + enable);
            audioManager.setSpeakerphoneOn(enable);
        }
    }

    private AudioManager getAudioManager() {
        // Returns null until init has stored a Context, which makes setEnableSpeakerphone do
        // nothing.
        return mContext == null ? null : (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setRTCConfig(RongRTCConfig config) {
        CenterManager.getInstance().setRTCConfig(config);
    }

    public void stopCameraCapture() {
        RongRTCLocalSourceManager.getInstance().stopCapture();
    }

    public boolean isMuteVideo() {
        return isMuteVideo;
    }


    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    @Override
    public void release() {
        FinLog.i(TAG, "release()");
        super.release();
        // Mute flags reset so the next capture starts unmuted; the base release drops the view,
        // track and capturer.
        isMuteVideo = false;
        isMuteAudio = false;
    }
}
