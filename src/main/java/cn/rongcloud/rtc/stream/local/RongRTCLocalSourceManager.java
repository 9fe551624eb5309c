/*
 * Owns the device's local media for a real-time call: it builds a single connection factory and,
 * from it, the camera capturer, the main and the reduced "tiny" video tracks, the audio track, and
 * one stream per custom output. init must run first, because every lazy getter returns null or
 * does nothing while the factory is null. Factory creation builds the capturers and tracks
 * eagerly, and later getters return the cached objects. startCapture and stopCapture drive both
 * capturers together under the isCapturing flag. release tears everything down and clears the
 * cache, so a later init can build a fresh factory.
 */
package cn.rongcloud.rtc.stream.local;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.rongcloud.rtc.CenterManager;
import cn.rongcloud.rtc.RongRTCConfig;
import cn.rongcloud.rtc.core.AudioSource;
import cn.rongcloud.rtc.core.AudioTrack;
import cn.rongcloud.rtc.core.Camera1Enumerator;
import cn.rongcloud.rtc.core.CameraEnumerator;
import cn.rongcloud.rtc.core.CameraVideoCapturer;
import cn.rongcloud.rtc.core.EglBase14;
import cn.rongcloud.rtc.core.EglBaseManager;
import cn.rongcloud.rtc.core.EngineCallbackLogSink;
import cn.rongcloud.rtc.core.Logging;
import cn.rongcloud.rtc.core.ManualVideoCapture;
import cn.rongcloud.rtc.core.MediaCodecVideoEncoder;
import cn.rongcloud.rtc.core.MediaConstraints;
import cn.rongcloud.rtc.core.MediaStream;
import cn.rongcloud.rtc.core.RongRTCConnectionFactory;
import cn.rongcloud.rtc.core.SenderVideoCapture;
import cn.rongcloud.rtc.core.VideoSource;
import cn.rongcloud.rtc.core.VideoTrack;
import cn.rongcloud.rtc.core.voiceengine.RongRTCAudioManager;
import cn.rongcloud.rtc.engine.view.RongRTCVideoViewManager;
import cn.rongcloud.rtc.utils.FinLog;
import cn.rongcloud.rtc.utils.RongRTCUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance is reached through getInstance, and all state lives in its fields.
 */
public class RongRTCLocalSourceManager {

    private static final String TAG = RongRTCLocalSourceManager.class.getSimpleName();
    /**
     * Suffix added to the main stream and video track ids to name the tiny stream and its track.
     */
    public static final String TINY = "_tiny";
    protected RongRTCConfig rongRTCConfig;
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the constructor is
     * still public and can make separate instances.
     */
    private static RongRTCLocalSourceManager instance = new RongRTCLocalSourceManager();
    private RongRTCConnectionFactory factory;
    private Context mContext;
    private MediaStream mediaStream;
    private MediaStream tinyMediaStream;
    private String userID;
    /**
     * Set to true only after the factory, constraints and tracks are built; an exception during
     * that work resets it to false.
     */
    boolean isRTConnectionFactoryInited = false;
    private VideoSource videoSource;
    private VideoSource tinyVideoSource;
    protected VideoTrack videoTrack;
    private VideoTrack tinyVideoTrack;
    protected CameraVideoCapturer videoCapturer;
    /**
     * Set true when EGL14 hardware acceleration is configured, then forced false for blacklisted
     * models before the camera enumerator is chosen.
     */
    boolean isCaptureToTextureAvailable = false;
    private static EngineCallbackLogSink logSink;


    /**
     * Maps a device model to its AGC level; a model not listed keeps agcDefaultConfig.
     */
    private static final Map<String, Integer> AGC_CONFIG_MAP = new HashMap<>();
    /**
     * AGC level passed to the factory unless AGC_CONFIG_MAP has an entry for Build.MODEL.
     */
    private int agcDefaultConfig = 6;
    /**
     * Resolutions written as "heightXwidth" for the main track and in res[0]Xres[1] order for the
     * tiny track; the JSON resolution reports publish these.
     */
    private String tinyVideoResloution = "", videoResloution = "";
    /**
     * Recorded by getMediaStream and getTinyMediaStream when they build their streams, and used as
     * keys in getResolutinInfo.
     */
    private String videoStreamId = "";
    private String tinyVideoStreamId = "";


    private CameraVideoCapturer customCapture;

    private MediaStream customMediaStream;

    /**
     * The three maps are keyed by the output stream's tag, so each tag maps to at most one stream,
     * one track and one source.
     */
    private HashMap<String, MediaStream> customsStreams = new HashMap<>();
    private HashMap<String, VideoTrack> customVideoTracks = new HashMap<>();
    private HashMap<String, VideoSource> customVideoSources = new HashMap<>();

    static {
        AGC_CONFIG_MAP.put("Nexus 5", 6);
    }

    /**
     * Device models where texture capture is turned off, so the camera enumerator is created in
     * non-texture mode.
     */
    private static final String[] TEXTURE_BLACK_LIST = new String[]{"BLA-AL00", "SM-C7100"};
    // Enable VP8 flexible-fec by default.
    private static final String FIELD_TRIAL_FLEXFEC_03 = "WebRTC-FlexFEC-03/Enabled/";

    /**
     * Constraint keys for the audio source: only generic echo cancellation, the second and DA
     * variants are set to false, and the goog echo cancellation, AGC, high-pass filter and noise
     * suppression are set to true.
     */
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "echoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT = "googDAEchoCancellation";
    private static final String AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT = "googEchoCancellation2";
    /**
     * Built by the constructor and rebuilt with the same pairs in createMediaConstraints before
     * the audio source is created.
     */
    private MediaConstraints audioConstraints = new MediaConstraints();

    protected AudioSource audioSource;
    protected AudioTrack audioTrack;
    /**
     * Gets camera frames through the capturer's manual data observer and feeds the tiny video
     * source; it is created only when a camera capturer exists.
     */
    protected ManualVideoCapture manualVideoCapture;
    /**
     * Guards startCapture and stopCapture so that repeated calls do nothing; muteVideo reads it to
     * decide which of them to call.
     */
    private boolean isCapturing;
    /**
     * Count of cameras the enumerator reported; switching needs at least two.
     */
    private int numberOfCameras;
    private RongRTCAVOutputStream rongRTCAVOutputStream;

    public static RongRTCLocalSourceManager getInstance() {
        return instance;
    }

    public RongRTCLocalSourceManager() {
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));
    }

    /**
     * Stores the context and config before building the factory, because track creation reads the
     * config for sizes and frame rate.
     */
    public void init(Context context, RongRTCConfig config) {
        this.mContext = context;
        this.rongRTCConfig = config;

        createRongRTCConnectionFactory(context);
    }

    /**
     * Runs only once per factory: a second call returns at once while the factory exists, so a
     * changed config has no effect until release.
     */
    private void createRongRTCConnectionFactory(Context context) {
        try {
            FinLog.i(TAG, "createRongRTCConnectionFactory");
            if (factory != null) {
                FinLog.i(TAG, "factory is not null!");
                return;
            }

            RongRTCAudioManager.setBlacklistDeviceForOpenSLESUsage(true);

            // If global initialization fails, no factory is made and the inited flag is left
            // unchanged.
            if (!RongRTCConnectionFactory.initializeAndroidGlobals(context, true, true, true)) {
                FinLog.e("init", "RongRTCConnectionFactory init failed!");
                return;
            }
            logSink = new EngineCallbackLogSink(Logging.Severity.LS_NONE);
            // The two field-trial strings are joined with no separator, each already ending in
            // "/".
            RongRTCConnectionFactory.initializeFieldTrials("WebRTC-ImprovedBitrateEstimate/Enabled/" + FIELD_TRIAL_FLEXFEC_03);

            RongRTCConnectionFactory.Options options = new RongRTCConnectionFactory.Options();
            options.disableNetworkMonitor = true;
            options.disableEncryption = true;

            factory = new RongRTCConnectionFactory(options);
            boolean isH264Supported = MediaCodecVideoEncoder.isH264HwSupported();
            FinLog.e(TAG, "isH264Supported = " + isH264Supported);
            // Hardware acceleration needs both EGL14 support and a base context from the view
            // manager; otherwise texture capture stays off.
            if (EglBase14.isEGL14Supported() && RongRTCVideoViewManager.getInstance().getBaseContext() != null) {
                FinLog.i(TAG, "setVideoHwAccelerationOptions");
                factory.setVideoHwAccelerationOptions(RongRTCVideoViewManager.getInstance().getBaseContext(), RongRTCVideoViewManager.getInstance().getBaseContext());
                isCaptureToTextureAvailable = true;
            }

            // Constraints must exist before createAudioVideoTrack, which creates the audio source
            // from them.
            createMediaConstraints();
            createAudioVideoTrack();

            isRTConnectionFactoryInited = true;

            //针对机型设置agc的配置
            if (AGC_CONFIG_MAP.get(Build.MODEL) != null) {
                agcDefaultConfig = AGC_CONFIG_MAP.get(Build.MODEL);
            }
            factory.setDefaultAgcConfig(agcDefaultConfig);

        } catch (Exception e) {
            isRTConnectionFactoryInited = false;
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Applies the texture blacklist, creates the capturers, then builds the main, tiny and audio
     * tracks in that order.
     */
    private void createAudioVideoTrack() {
        try {
            // This must run before createCaptures, because the flag decides which enumerator mode
            // is used.
            for (int i = 0; i < TEXTURE_BLACK_LIST.length; i++) {
                if (TextUtils.equals(Build.MODEL, TEXTURE_BLACK_LIST[i])) {
                    isCaptureToTextureAvailable = false;
                    break;
                }
            }

            createCaptures();
            // With no camera the method returns here, so the audio track is not built now and is
            // created later on the first getAudioTrack call.
            if (videoCapturer == null) {
                FinLog.e(TAG, "videoCapture is null");
                return;
            }
            getVideoTrack();

            getTinyVideoTrack();
            getAudioTrack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only when either capturer is missing, so a second call with both present keeps the
     * existing ones.
     */
    private void createCaptures() {
        if (videoCapturer == null || manualVideoCapture == null) {
            try {
                final CameraEnumerator enumerator;
                if (isCaptureToTextureAvailable) {
                    enumerator = new Camera1Enumerator(true);
                } else {
                    enumerator = new Camera1Enumerator(false);
                }

                // The manual capturer is created only after a camera capturer succeeds, so the two
                // are both null or both present.
                createCameraCapture(enumerator);
                if (videoCapturer == null) {
                    FinLog.e(TAG, "videoCapture is null");
                } else {
                    manualVideoCapture = new ManualVideoCapture();
                }
            } catch (Exception e) {
                FinLog.e(TAG, e.getMessage());
            }

        }

    }

    /**
     * Picks the first front-facing camera that yields a capturer; if none does, it takes the first
     * other camera that does. For example, with one back and one front camera the front one is
     * chosen.
     */
    private void createCameraCapture(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();//创建一个设备名数组,缓存获得的摄像头名称

        // Counts all device names whether or not a capturer could be opened for them.
        numberOfCameras = deviceNames.length;
        // Look for front facing cameras.
        FinLog.i(TAG, "Looking for front facing cameras. numberOfCameras = " + numberOfCameras);
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                FinLog.i(TAG, "Creating front facing camera capturer. deviceName : " + deviceName);
                videoCapturer = enumerator.createCapturer(deviceName, null);// 选择前置摄像头作为输入流

                if (videoCapturer != null) {
                    return;//返回前置摄像头
                }
            }
        }

        // Front facing camera not found, try something else
        FinLog.i(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                FinLog.i(TAG, "Creating other camera capturer.");
                videoCapturer = enumerator.createCapturer(deviceName, null);
                if (videoCapturer != null) {
                    break;
                }
            }
        }
    }

    /**
     * Does nothing on a single-camera device or when no capturer exists; the handler receives the
     * switch result from the capturer.
     */
    public void switchCameraInternal(final CameraVideoCapturer.CameraSwitchHandler handler) {
        if (numberOfCameras < 2 || videoCapturer == null) {
            return;
        }
        FinLog.i(TAG, "Switch camera");
        videoCapturer.switchCamera(handler);
    }

    /**
     * Makes sure the main and tiny tracks exist, then starts the camera and the manual capturer
     * with the config's height, width and fps in that argument order.
     */
    public void startCapture() {
        if (isCapturing) {
            return;
        }
        try {
            if (videoCapturer != null) {
                getVideoTrack();
            }

            if (manualVideoCapture != null) {
                getTinyVideoTrack();
            }

            // With no camera capturer this throws, the exception is logged, and isCapturing stays
            // false.
            videoCapturer.startCapture(rongRTCConfig.getVideoHeight(),
                    rongRTCConfig.getVideoWidth(),
                    rongRTCConfig.getVideoFps());
            manualVideoCapture.startCapture(rongRTCConfig.getVideoHeight(),
                    rongRTCConfig.getVideoWidth(),
                    rongRTCConfig.getVideoFps());
            isCapturing = true;
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Stops both capturers and clears the flag only when capture is running; an exception from a
     * stop leaves the flag true.
     */
    public void stopCapture() {
        if (!isCapturing) {
            return;
        }
        try {

            if (videoCapturer != null) {
                videoCapturer.stopCapture();
            }

            if (manualVideoCapture != null) {
                manualVideoCapture.stopCapture();
            }
            isCapturing = false;
        } catch (Exception e) {
            FinLog.e(TAG, e.getMessage());
        }
    }

    public void switchSpeaker(boolean isSpeakerOn) {
    }

    /**
     * Muting disables the audio track rather than stopping the audio source.
     */
    public void muteAudio(boolean isMute) {
        setAudioEnabled(!isMute);
    }

    /**
     * Video mute stops or restarts camera capture rather than disabling the track; a call that
     * asks for the current state does nothing.
     */
    public void muteVideo(boolean isMute) {
        if (isCapturing && isMute) {
            stopCapture();
        } else if (!isCapturing && !isMute) {
            startCapture();
        }
    }

    public void setAudioEnabled(boolean enable) {
        if (audioTrack != null) {
            audioTrack.setEnabled(enable);
        }
    }


    /**
     * Delegates to the factory and returns 0 when there is no factory.
     */
    public int startAudioRecording(String filePath) {
        if (factory != null) {
            return factory.startAudioRecording(filePath);
        }
        return 0;
    }

    public int stopAudioRecording() {
        if (factory != null) {
            return factory.stopAudioRecording();
        }
        return 0;
    }

    public RongRTCConnectionFactory getFactory() {
        return factory;
    }

    /**
     * Replaces the constraints object with a new one holding the same key/value pairs the
     * constructor added.
     */
    protected void createMediaConstraints() {
        audioConstraints = new MediaConstraints();
        FinLog.i(TAG, "Disabling audio processing");
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGECHO_CANCELLATION2_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_GOOGDAE_ECHOCANCELLATION_CONSTRAINT, "false"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));

    }

    /**
     * Built once with the id userId + "_RongCloudRTC" and cached; no tracks are added here. A user
     * id change after creation does not rename it.
     */
    public MediaStream getMediaStream() {
        FinLog.i(TAG, "getMediaStream()");
        if (mediaStream == null && factory != null) {
            String streamId = videoStreamId = getUserID() + "_RongCloudRTC";
            FinLog.i(TAG, "getMediaStream() streamId: " + streamId);
            mediaStream = factory.createLocalMediaStream(streamId);
        }
        return mediaStream;
    }

    /**
     * Built only when a tiny track exists, and the stream holds just that track; otherwise it
     * returns null and tries again on the next call.
     */
    public MediaStream getTinyMediaStream() {
        if (tinyMediaStream == null && factory != null) {
            VideoTrack videoTrack = getTinyVideoTrack();
            if (videoTrack != null) {
                String tinyStreamId = tinyVideoStreamId = getUserID() + "_RongCloudRTC" + TINY;
                FinLog.i(TAG, "getTinyMediaStream() tinyStreamId: " + tinyStreamId);
                tinyMediaStream = factory.createLocalMediaStream(tinyStreamId);
                tinyMediaStream.addTrack(videoTrack);
            }
        }
        return tinyMediaStream;
    }


    /**
     * Streams are cached per tag with the id userId + "_" + tag and hold the tag's custom video
     * track; with no factory and no cache entry it returns null.
     */
    public MediaStream getCustomMediaStream(RongRTCAVOutputStream rongRTCAVOutputStream) {
        FinLog.i(TAG, "getCustomMediaStream()");
        MediaStream customMediaStream = customsStreams.get(rongRTCAVOutputStream.getTag());
        if (customMediaStream == null && factory != null) {
            String tag = rongRTCAVOutputStream.getTag();
            String customStreamId = getUserID() + "_" + tag;
            FinLog.i(TAG, "getCustomMediaStream() streamId: " + customStreamId);
            customMediaStream = factory.createLocalMediaStream(customStreamId);
            customMediaStream.addTrack(getCustomVideoTrack(rongRTCAVOutputStream));
            customsStreams.put(tag, customMediaStream);
        }
        return customMediaStream;
    }


    /**
     * Reads the user id from CenterManager on every call and caches it in userID, so ids always
     * use the current user.
     */
    private String getUserID() {
        userID = CenterManager.getInstance().getUserId();
        return userID;
    }

    /**
     * Lazily creates the audio source from audioConstraints and an enabled track named userId +
     * "_RongCloudRTC_audio".
     */
    public AudioTrack getAudioTrack() {
        FinLog.i(TAG, "Create audio track " + userID);
        if (audioTrack == null && factory != null) {
            audioSource = factory.createAudioSource(audioConstraints);
            audioTrack = factory.createAudioTrack(getUserID() + "_RongCloudRTC_audio",
                    audioSource);
            audioTrack.setEnabled(true);
        }
        return audioTrack;
    }

    /**
     * Built once from the camera capturer, with output adapted to the config's height, width and
     * fps; the track id is userId + "_RongCloudRTC_video".
     */
    public VideoTrack getVideoTrack() {
        if (videoTrack == null && factory != null) {
            videoSource = factory.createVideoSource(videoCapturer);
            videoResloution = rongRTCConfig.getVideoHeight() + "X" + rongRTCConfig.getVideoWidth();
            videoSource.adaptOutputFormat(rongRTCConfig.getVideoHeight() ,rongRTCConfig.getVideoWidth(), rongRTCConfig.getVideoFps());
            videoTrack = factory.createVideoTrack(getUserID() + "_RongCloudRTC_video", videoSource);
        }
        return videoTrack;
    }

    /**
     * Looks up the tag's cached track; otherwise it builds a source from the output's sender
     * capture and a track named userId_tag_video, caching both. With no sender capture it returns
     * null and caches nothing.
     */
    public VideoTrack getCustomVideoTrack(RongRTCAVOutputStream rongRTCAVOutputStream) {
        VideoTrack videoTrack = customVideoTracks.get(rongRTCAVOutputStream.getTag());
        if (videoTrack == null) {
            SenderVideoCapture senderVideoCapture = rongRTCAVOutputStream.getSenderVideoCapture();
            if (senderVideoCapture == null) {
                FinLog.i(TAG, "getCustomMediaStream() senderVideoCapture: " + senderVideoCapture);
            } else {
                VideoSource customVideoSource = factory.createVideoSource(senderVideoCapture);
                String streamId = getUserID() + "_" + rongRTCAVOutputStream.getTag() + "_" + "video";
                videoTrack = factory.createVideoTrack(streamId, customVideoSource);
                customVideoSources.put(rongRTCAVOutputStream.getTag(), customVideoSource);
                customVideoTracks.put(rongRTCAVOutputStream.getTag(), videoTrack);
                FinLog.i(TAG, "getCustomMediaStream() videoTrack: " + videoTrack);
            }
        }
        return videoTrack;
    }

    /**
     * Wires the manual capturer as the camera's frame observer, so camera frames feed the tiny
     * source, then scales that source to the size computed by tinyVideoTrackConfig.
     */
    public VideoTrack getTinyVideoTrack() {
        if (tinyVideoTrack == null && factory != null && videoCapturer != null) {
            videoCapturer.setManualCaptureDataObserver(manualVideoCapture);
            tinyVideoSource = factory.createVideoSource(manualVideoCapture);
            int[] res = tinyVideoTrackConfig();
            tinyVideoResloution = res[0] + "X" + res[1];
            tinyVideoSource.adaptOutputFormat(res[0], res[1], rongRTCConfig.getVideoFps());
            tinyVideoTrack = factory.createVideoTrack(getUserID() + "_RongCloudRTC_video" + TINY, tinyVideoSource);
        }
        return tinyVideoTrack;
    }

    /**
     * Scales the configured size to fit inside 176 high by 144 wide, keeping the aspect ratio, and
     * rounds each side to a multiple of 16. Example: height 352 and width 256 give ratios 2 and
     * 1.78; using 2 yields height 176 and width 128. Index 0 is the width and index 1 the height.
     */
    private int[] tinyVideoTrackConfig() {
        int[] tinyVideoProfile = {144, 176};
        try {
            double heightRatio = RongRTCUtils.div(rongRTCConfig.getVideoHeight(), tinyVideoProfile[1]);
            double widthRatio = RongRTCUtils.div(rongRTCConfig.getVideoWidth(), tinyVideoProfile[0]);
            // The larger ratio is used so that neither side goes past the 176x144 box.
            double RatioMax = Math.max(heightRatio, widthRatio);
            tinyVideoProfile[1] = RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(rongRTCConfig.getVideoHeight(), RatioMax), 16)) * 16;
            tinyVideoProfile[0] = RongRTCUtils.getInt(RongRTCUtils.div(RongRTCUtils.div(rongRTCConfig.getVideoWidth(), RatioMax), 16)) * 16;
            FinLog.i(TAG, "tinyVideoTrackConfig videoHeight=" + rongRTCConfig.getVideoHeight() + ",videoWidth=" + rongRTCConfig.getVideoWidth()
                    + "\n"
                    + "tinyVideoTrackWidth=" + tinyVideoProfile[0] + ",tinyVideoTrackHeight=" + tinyVideoProfile[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tinyVideoProfile;
    }


    /**
     * Stops capture first so the camera is idle before it is disposed; custom sources go next,
     * then the main, tiny and audio sources, the factory, and the EGL contexts.
     */
    public void release() {
        FinLog.i(TAG, "release()");
        stopCapture();
        try {
            if (videoCapturer != null) {
                videoCapturer.dispose();
            }
            // Custom sources are disposed and all three custom maps are cleared, so a later
            // getCustomMediaStream builds new objects.
            for (VideoSource value : customVideoSources.values()) {
                value.dispose();
            }
            customVideoSources.clear();
            customVideoTracks.clear();
            customsStreams.clear();


            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
                FinLog.i(TAG, "close video source.");
            }
            if (tinyVideoSource != null) {
                tinyVideoSource.dispose();
                tinyVideoSource = null;
                FinLog.i(TAG, "close tiny video source.");
            }

            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
                FinLog.i(TAG, "close audio source.");
            }

            // Clearing the factory lets a later init build a new one, since
            // createRongRTCConnectionFactory returns early while a factory exists.
            if (factory != null) {
                factory.dispose();
                factory = null;
            }

            EglBaseManager.releaseAll();

        } catch (Exception e) {
            e.printStackTrace();
        }


        // These fields are cleared even if disposal threw, so the lazy getters rebuild instead of
        // returning disposed objects.
        mediaStream = null;
        videoTrack = null;
        audioTrack = null;
        tinyMediaStream = null;
        tinyVideoTrack = null;
        videoCapturer = null;
        isCapturing = false;
        manualVideoCapture = null;
    }

    public RongRTCConfig getRongRTCConfig() {
        return rongRTCConfig;
    }


    /**
     * Only the main video source output is adapted; the camera keeps capturing at the size passed
     * to startCapture.
     */
    public void changeCaptureFormat(final int width, final int height, final int framerate) {
        changeCaptureFormatInternal(width, height, framerate);
    }

    private void changeCaptureFormatInternal(int width, int height, int framerate) {
        if (videoCapturer == null) {
            FinLog.e(TAG, "Failed to change capture format. Video: "
                    + " Error : ");
            return;
        }
        FinLog.i(TAG, "changeCaptureFormat: " + width + "x" + height + "@" + framerate);
        // Recorded as height then width, the same order used by getVideoTrack.
        videoResloution = height + "X" + width;
        videoSource.adaptOutputFormat(height, width, framerate);
    }

    /**
     * Recomputes the tiny size from the current config, such as after the config's video size has
     * changed, and applies it to the existing tiny source; it does nothing if no tiny source
     * exists.
     */
    public void changeTinyVideoTrack() {
        if (tinyVideoSource != null) {
            int[] res = tinyVideoTrackConfig();
            tinyVideoResloution = res[0] + "X" + res[1];
            tinyVideoSource.adaptOutputFormat(res[0], res[1], rongRTCConfig.getVideoFps());
        }
    }

    /**
     * Maps each recorded stream id to its one-element resolution array, and includes the tiny
     * entry only when the config enables the tiny stream.
     */
    public JSONObject getResolutinInfo() {
        JSONObject infoObject = new JSONObject();
        try {
            infoObject.put(videoStreamId, getVideoResolution());
            if (rongRTCConfig.isEnableTinyStream()) {
                infoObject.put(tinyVideoStreamId, getTinyVideoResolution());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return infoObject;
    }

    /**
     * Tiny video is reported with simulcast value 2, and the main video uses 1.
     */
    public JSONArray getTinyVideoResolution() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jarray = new JSONArray();
        try {
            jsonObject.put("simulcast", 2);
            jsonObject.put("resolution", tinyVideoResloution);
            jarray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jarray;
    }

    public JSONArray getVideoResolution() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jarray = new JSONArray();
        try {
            jsonObject.put("simulcast", 1);
            jsonObject.put("resolution", videoResloution);
            jarray.put(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jarray;
    }
}
