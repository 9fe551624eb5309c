/*
 * Builds and owns the local media pipeline for a call: one connection factory, one audio track,
 * one camera-driven video track and a smaller "tiny" video track fed from the same camera frames.
 * Calling init creates the factory, then the media constraints, then the tracks, in that order,
 * and createLocalMediaStream wraps the tracks into a main stream and a "_tiny" stream. The mute,
 * capture and format methods act on the fields those steps fill in, and each does nothing when its
 * track or capturer is absent. hangup tears everything down once, stopping capturers before the
 * subclass closes its connection and disposing the factory last.
 */
package cn.rongcloud.rtc.media;

import android.content.Context;
import android.os.Build;

import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerationAndroid;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.EglBase14;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaCodecVideoEncoder;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RongRTCConnectionFactory;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.voiceengine.RongRTCAudioManager;
import cn.rongcloud.rtc.engine.connection.AudioVideoClientOperator;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCSessionManager;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AudioVideoClient implements AudioVideoClientOperator {
    private static final String TAG = "AudioVideoClient";
    /**
     * Per-device automatic gain control level, keyed by Build.MODEL; models not listed keep
     * agcDefaultConfig.
     */
    private static final Map<String, Integer> AGC_CONFIG_MAP = new HashMap<>();
    private static final String RONG_RTC_UUID = "RongRTC_uuid";
    private static final int MAX_VIDEO_WIDTH = 640;
    private static final int MAX_VIDEO_HEIGHT = 640;
    private static final int MIN_VIDEO_FPS = 15;
    private Context context;
    private VideoSource videoSource;
    private VideoSource tinyVideoSource;
    private AudioSource audioSource;
    private MediaConstraints audioConstraints;
    private MediaConstraints videoConstraints;
    private VideoTrack localVideoTrack;
    private VideoTrack tinyVideoTrack;
    private AudioTrack localAudioTrack;
    private CameraVideoCapturer videoCapturer;
    /**
     * Counts every device the enumerator reports, front or back; switchCameraInternal only acts
     * when this is at least 2.
     */
    private int numberOfCameras;
    private int agcDefaultConfig = 6;
    private ManualVideoCapture manualVideoCaptuer;
    /**
     * 音频约束名
     **/
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2";
    private static final String AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT = "googDAEchoCancellation";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    /**
     * 视频约束名
     **/
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";

    /**
     * Suffix added to the stream id to name the tiny stream, so a uuid "abc" gives "abc_tiny".
     */
    public static final String TINY = "_tiny";
    static {
        AGC_CONFIG_MAP.put("Nexus 5", 6);
    }

    /**
     * Set after the factory, constraints and tracks are built. It stays true even if track
     * creation failed, because createAudioVideoTrack catches its own exceptions.
     */
    boolean isRTCconnectionFactoryInited = false;
    protected RongRTCConnectionFactory factory;
    protected MediaStream mediaStream;
    protected MediaStream mediaStreamTiny;
    boolean isCaptureToTextureAvailable = false;
    /**
     * Never reset once set, so closeInternal runs its teardown at most once per instance.
     */
    boolean isClosing = false;

    protected RongRTCConfig rongRTCConfig;

    public abstract boolean isInCall();

    /**
     * The config must be stored before the factory is created, because track creation reads the
     * video size and fps from rongRTCConfig.
     */
    public void init(Context context, RongRTCConfig config) {
        this.context = context;
        this.rongRTCConfig = config;
        createRongRTCConnectionFactory(context);
    }

    /**
     * The early return keeps a second init from rebuilding the factory or tracks. If an exception
     * is thrown partway, the flag is cleared but a factory already assigned stays in place.
     */
    private void createRongRTCConnectionFactory(Context context) {

        try {
            FinLog.i(TAG, "createRongRTCConnectionFactory");
            if (factory != null) {
                FinLog.i(TAG, "factory is not null!");
                return;
            }
            RongRTCAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
            // Field trials are set before the factory is constructed so the factory starts with
            // them.
            RongRTCConnectionFactory.initializeFieldTrials("WebRTC-ImprovedBitrateEstimate/Enabled/WebRTC-FlexFEC-03/Enabled/");
            RongRTCConnectionFactory.Options options_factory = new RongRTCConnectionFactory.Options();
            options_factory.disableNetworkMonitor = true;
            options_factory.disableEncryption = true;
            factory = new RongRTCConnectionFactory(options_factory);
            boolean isH264Supported = MediaCodecVideoEncoder.isH264HwSupported();
            FinLog.e(TAG, "isH264Supported = " + isH264Supported);
            // Texture capture is enabled only when EGL14 is supported and the view manager already
            // has a base context; this flag later chooses how the camera enumerator is built.
            if (EglBase14.isEGL14Supported() && RongRTCVideoViewManager.getInstance().getBaseContext() != null) {
                FinLog.i(TAG, "setVideoHwAccelerationOptions");
                factory.setVideoHwAccelerationOptions(RongRTCVideoViewManager.getInstance().getBaseContext(), RongRTCVideoViewManager.getInstance().getBaseContext());
                isCaptureToTextureAvailable = true;
            }
            // Constraints must exist before the tracks, since createAudioTrack passes
            // audioConstraints to the audio source.
            createMediaConstraints();
            createAudioVideoTrack();
            isRTCconnectionFactoryInited = true;
            // For example, Build.MODEL "Nexus 5" finds 6 in the map; any other model gets null and
            // keeps the default of 6.
            if (AGC_CONFIG_MAP.get(Build.MODEL) != null) {
                agcDefaultConfig = AGC_CONFIG_MAP.get(Build.MODEL);
            }
            factory.setDefaultAgcConfig(agcDefaultConfig);
        } catch (Exception e) {
            isRTCconnectionFactoryInited = false;
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Audio is created before the camera is looked up, so a device with no usable camera still
     * gets an audio track. Without a capturer, neither the main nor the tiny video track is
     * created.
     */
    private void createAudioVideoTrack() {
        try {
            CameraEnumerator enumerator;
            if (isCaptureToTextureAvailable) {
                enumerator = new Camera1Enumerator(true);
            } else {
                enumerator = new Camera1Enumerator(false);
            }
            createAudioTrack();
            createCapturer(enumerator);
            if (videoCapturer == null) {
                FinLog.e(TAG, "videoCapture is null");
                return;
            }
            createVideoTrack(videoCapturer);
            createTinyVideoTrack();
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Requires a factory from a successful init. Each stream holds only the tracks that exist, so
     * either stream can end up empty.
     */
    public void createLocalMediaStream(String uuid){
        mediaStream = factory
                .createLocalMediaStream(uuid);
        if (localAudioTrack != null) {
            mediaStream.addTrack(localAudioTrack);
        }
        if (localVideoTrack != null) {
            mediaStream.addTrack(localVideoTrack);
        }
		mediaStreamTiny = factory.createLocalMediaStream(uuid + TINY);
        if (tinyVideoTrack != null) {
            mediaStreamTiny.addTrack(tinyVideoTrack);
        }
    }

    /**
     * Makes two passes: first it tries every front-facing device, then every other device. A null
     * capturer moves on to the next device. If nothing is created, videoCapturer keeps its earlier
     * value, which is null on first use.
     */
    private void createCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        numberOfCameras = deviceNames.length;
        FinLog.i(TAG, "Looking for front facing cameras. numberOfCameras = " + numberOfCameras);

        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                List<CameraEnumerationAndroid.CaptureFormat> captureFormats = enumerator.getSupportedFormats(deviceName);
                for(CameraEnumerationAndroid.CaptureFormat captureFormat : captureFormats) {
                    FinLog.i("capture format:  ", "W: " + captureFormat.width + "   H:" + captureFormat.height + "   FPS:" + captureFormat.framerate);
                }
                FinLog.i(TAG, "Creating front facing camera capturer. deviceName : " + deviceName);
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return;
                }
            }
        }
        FinLog.i(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                FinLog.i(TAG, "Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    return;
                }
            }
        }
    }

    /**
     * The track id is the session's stored uuid plus "_audio", and the track starts enabled.
     */
    private AudioTrack createAudioTrack() {
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(RongRTCSessionManager.getInstance().getString(RONG_RTC_UUID) + "_audio", audioSource);
        localAudioTrack.setEnabled(true);
        FinLog.i(TAG, "Create audio track");
        return localAudioTrack;
    }

    /**
     * Capture starts right after the source is made, so frames flow before the track is wrapped
     * around the source. Height is passed before width here, as in the other capture calls in this
     * file.
     */
    private VideoTrack createVideoTrack(CameraVideoCapturer capturer) {
        videoSource = factory.createVideoSource(capturer);
        videoSource.adaptOutputFormat(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
        capturer.startCapture(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
        localVideoTrack = factory.createVideoTrack(RongRTCSessionManager.getInstance().getString(RONG_RTC_UUID) + "_video", videoSource);
        return localVideoTrack;
    }

    /**
     * The tiny source gets its frames from the main camera capturer through the manual capture
     * observer rather than from a second camera. This is why the method runs only after
     * createCapturer has produced a capturer.
     */
    private void createTinyVideoTrack() {

        manualVideoCaptuer = new ManualVideoCapture();
        videoCapturer.setManualCaptureDataObserver(manualVideoCaptuer);
        tinyVideoSource = factory.createVideoSource(manualVideoCaptuer);
        int [] tinySize =   tinyVideoTrackConfig();
        tinyVideoSource.adaptOutputFormat(tinySize[0], tinySize[1], rongRTCConfig.getVideoFps());
        manualVideoCaptuer.startCapture(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
        tinyVideoTrack = factory.createVideoTrack(RongRTCSessionManager.getInstance().getString(RONG_RTC_UUID) + "_video_tiny", tinyVideoSource);
    }

    /**
     * Recomputes the tiny size from the current rongRTCConfig, so call it after setRongRTCConfig.
     * It does nothing before the tiny source exists.
     */
    public void changeTinyVideoTrack(){
        if(tinyVideoSource != null){
            int [] tinySize =   tinyVideoTrackConfig();
            tinyVideoSource.adaptOutputFormat(tinySize[0], tinySize[1], rongRTCConfig.getVideoFps());
        }
    }

    /**
     * Index 0 holds the width and index 1 the height, starting from 144 by 176. Both sides are
     * divided by the larger of the two ratios, so the result fits inside that box, and each side
     * is snapped to a multiple of 16. With plain division, a 480-wide by 640-high config gives
     * ratios 3.33 and 3.64, so 132 snaps to 128 and 176 stays 176. Any exception returns whatever
     * the array holds at that point.
     */
    private int[] tinyVideoTrackConfig(){
        int [] tinyVideoProfile = {144,176};
        int h264ResolutionTimes = 16;
        // 按比例缩放到小流尺寸，并对齐到16的倍数
        try {
            double heightRatio = RongRTCUtils.div(rongRTCConfig.getVideoHeight(),tinyVideoProfile[1]);
            double widthRatio = RongRTCUtils.div(rongRTCConfig.getVideoWidth(),tinyVideoProfile[0]);
            double ratioMax = Math.max(heightRatio,widthRatio);
            double scaledHeight = RongRTCUtils.div(rongRTCConfig.getVideoHeight(),ratioMax);
            tinyVideoProfile[1] = RongRTCUtils.getInt(RongRTCUtils.div(scaledHeight,h264ResolutionTimes)) * h264ResolutionTimes;
            double scaledWidth = RongRTCUtils.div(rongRTCConfig.getVideoWidth(),ratioMax);
            tinyVideoProfile[0] = RongRTCUtils.getInt(RongRTCUtils.div(scaledWidth,h264ResolutionTimes)) * h264ResolutionTimes;

            FinLog.i(TAG, "tinyVideoTrackConfig videoHeight=" + rongRTCConfig.getVideoHeight() + ",videoWidth=" + rongRTCConfig.getVideoWidth() + "\n" + "tinyVideoTrackWidth=" + tinyVideoProfile[0] + ",tinyVideoTrackHeight=" + tinyVideoProfile[1]);


        } catch (Exception e) {
            e.printStackTrace();
        }

        return tinyVideoProfile;
    }

    /**
     * 启用或禁用音频传输
     */
    public void setAudioEnabled(boolean enable) {
        // Does nothing until a track exists; disabling leaves the track in place so it can be
        // re-enabled.
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enable);
        }

    }

    /**
     * 启用或禁用视频传输
     */
    public void setVideoEnabled(boolean enable) {
        // Affects only the main video track; the tiny track keeps its own enabled state.
        if (localVideoTrack != null) {
            localVideoTrack.setEnabled(enable);
        }
    }

    /**
     * All pairs are mandatory. Generic echo cancellation and the second and DA variants are off,
     * while the goog echo canceller, gain control, high-pass filter and noise suppression are on.
     */
    private void createMediaConstraints() {
        audioConstraints = new MediaConstraints();
        FinLog.i(TAG, "Disabling audio processing");
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
    }

    /**
     * 切换前置或后置摄像头。
     */
    @Override
    public void switchCamera() {
        switchCameraInternal();
    }

    /**
     * 切换前置或后置摄像头。
     */
    private void switchCameraInternal() {
        // With fewer than two devices, or no capturer (for example after hangup), the call returns
        // silently.
        if (numberOfCameras < 2 || videoCapturer == null) {
            // Ignore the operation, if there is no such a camera.
            return;
        }

        FinLog.i(TAG, "Switch camera");
        // Both handler callbacks are empty, so the caller gets no success or failure report.
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean is_front_camera) {
            }

            @Override
            public void onCameraSwitchError(String s) {
            }

        });
    }

    public void changeCaptureFormat(final int width, final int height, final int framerate) {
        changeCaptureFormatInternal(width, height, framerate);
    }

    /**
     * Only the main source's output is adapted; the camera's capture format and the tiny source
     * stay unchanged. The guard checks the capturer, so after hangup the call only logs.
     */
    private void changeCaptureFormatInternal(int width, int height, int framerate) {
        if (videoCapturer == null) {
            FinLog.e(TAG,
                    "Failed to change capture format. Video: "
                            + " Error : ");
            return;
        }
        FinLog.i(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        videoSource.adaptOutputFormat(height, width, framerate);
    }

    @Override
    public void hangup() {
        closeInternal();
    }

    @Override
    public void switchSpeaker(boolean isEnableSpeaker) {

    }

    @Override
    public void muteAudio(boolean isMute) {
        // Muting disables the audio track, so the inverse of isMute is passed.
        setAudioEnabled(!isMute);
    }

    @Override
    public void muteVideo(boolean isMute) {
        setVideoEnabled(!isMute);
    }

    /**
     * Implemented by subclasses and called from closeInternal after both capturers have stopped
     * but before the sources and factory are disposed.
     */
    protected abstract void closeRongRTCConnection();

    /**
     * The order matters: capturers stop first so no frames reach sources being disposed, the
     * subclass closes its connection next, and the factory goes last because it created the
     * sources. Any exception ends the sequence early and is only printed.
     */
    private void closeInternal() {
        try {
            FinLog.i(TAG, "closing RongRTCConnectionFactory");
            if (isClosing) {
                return;
            }
            isClosing = true;
            FinLog.i(TAG, "closing BlinkConnectionFactory");
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer = null;
                FinLog.i(TAG, "stop videoCapture!");
            }
            if(manualVideoCaptuer != null){
                manualVideoCaptuer.stopCapture();
                manualVideoCaptuer = null;
            }
            closeRongRTCConnection();

            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
                FinLog.i(TAG, "close video source.");
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
                FinLog.i(TAG, "close audio source.");
            }
            if (null != factory) {
                factory.dispose();
                factory = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RongRTCConnectionClient getRongRTCConnection(String userId) {
        return null;
    }

    /**
     * Restarts the camera with the current config size and fps, for example after stopCapture. It
     * does nothing after hangup, because hangup clears videoCapturer.
     */
    public void startCapture() {
        try {
            if (videoCapturer != null) {
                videoCapturer.startCapture(rongRTCConfig.getVideoHeight(), rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
            }
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Stops the camera but keeps the capturer, so startCapture can resume it.
     */
    public void stopCapture() {
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns 0 without recording when there is no factory, such as after hangup or a failed init.
     */
    public int startAudioRecording(String file) {
        return factory != null ? factory.startAudioRecording(file) : 0;
    }

    public int stopAudioRecording() {
        return factory != null ? factory.stopAudioRecording() : 0;
    }

    /**
     * Only stores the config. Running tracks pick it up when changeTinyVideoTrack or startCapture
     * is called.
     */
    public void setRongRTCConfig(RongRTCConfig rongRTCConfig){
        this.rongRTCConfig = rongRTCConfig;
    }

    /**
     * Null if no camera capturer could be created or init failed before the tracks were built.
     */
    public VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }
    /**
     * Null whenever the main video track is null, since the tiny track is only built after it.
     */
    public VideoTrack getTinyVideoTrack() {
        return tinyVideoTrack;
    }
}
