// Stand-in for the media engine's connection factory (not served): makes the stand-in connections, streams, sources and tracks.
package cn.rongcloud.rtc.core;

import android.content.Context;

public class RongRTCConnectionFactory {

    public static class Options {
        public boolean disableNetworkMonitor;
        public boolean disableEncryption;
    }

    private static String fieldTrials = "";
    private final Options options;
    private boolean externalEncrypt;
    private int agcConfig;
    private EglBase.Context localEglContext;
    private EglBase.Context remoteEglContext;

    public static boolean initializeAndroidGlobals(Context context, boolean initializeAudio, boolean initializeVideo,
                                                   boolean videoHwAcceleration) {
        return context != null;
    }

    public static synchronized void initializeFieldTrials(String trials) {
        fieldTrials = trials;
    }

    public RongRTCConnectionFactory(Options options) {
        this.options = options;
    }

    public void setVideoHwAccelerationOptions(EglBase.Context localContext, EglBase.Context remoteContext) {
        localEglContext = localContext;
        remoteEglContext = remoteContext;
    }

    public void setDefaultAgcConfig(int config) {
        agcConfig = config;
    }

    public void setExternalEncrypt(boolean enable) {
        externalEncrypt = enable;
    }

    /**
     * The rtcConfig and constraints arguments are ignored, whereas the engine's factory builds the
     * connection with them.
     */
    public RongRTCConnection createRongRTCConnection(RongRTCConnection.RTCConfiguration rtcConfig,
                                                     MediaConstraints constraints, RongRTCConnection.Observer observer) {
        return new RongRTCConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    /**
     * The audio source is ignored, so the track carries no audio, whereas the engine's track plays
     * its source's audio.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoSource createVideoSource(CameraVideoCapturer capturer) {
        return new VideoSource(capturer);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.addTrack(track);
        return track;
    }

    /** There is no audio device here, so nothing is recorded: 0 as for a recording not started. */
    public int startAudioRecording(String filePath) {
        return 0;
    }

    public int stopAudioRecording() {
        return 0;
    }

    /**
     * This releases nothing, whereas the engine's dispose frees its native factory.
     */
    public void dispose() {
    }
}
