/*
 * Holds the video and audio settings for a session, and the private constructor means they can
 * only be created through the nested Builder. The Builder collects resolution, frame rate, codec,
 * bitrate range, orientations, small-stream and audio-only choices. build() copies them into a new
 * config and turns the codec enum into the string kept in connectionCodecs. Choosing a profile
 * fills in width, height and frame rate, and also the bitrate range from RongRTCUtils unless a
 * custom rate was already set. The static RongRTCUtils.customRate flag is shared state: setMinRate
 * or setMaxRate turn it on and videoProfile reads it, so the order of builder calls matters.
 */
package cn.rongcloud.rtc;

import cn.rongcloud.rtc.utils.RongRTCUtils;

/**
 * 配置视频与音频参数
 */
public class RongRTCConfig {
    /**
     * Vp8编码
     */
    public static final String CONNECTION_VIDEO_CODECS_VP8 = "VP8";
    /**
     * Vp9编码
     */
    public static final String CONNECTION_VIDEO_CODECS_VP9 = "VP9";
    /**
     * H264编码
     */
    public static final String CONNECTION_VIDEO_CODECS_H264 = "H264";

    /**
     * Stays null if the builder never received a non-null codec; connectionCodecs then keeps its
     * H264 default.
     */
    private RongRTCVideoCodecs videoCodecs;

    /**
     * May be null while videoWidth, videoHeight and videoFps still hold the 480P_15f_1 defaults,
     * because the builder only sets it in videoProfile().
     */
    private RongRTCVideoProfile videoProfile;

    private boolean enableTinyStream;

    /**
     * String form of the codec for the connection; the constructor replaces it only for H264 or
     * VP8, so a null codec keeps H264, and no enum value maps to the VP9 constant.
     */
    private String connectionCodecs = CONNECTION_VIDEO_CODECS_H264;
    /**
     * The constructor always overwrites these with the builder's values, which start at the same
     * 100 and 500 or come from the RongRTCUtils defaults for the chosen profile.
     */
    private int minRate = 100;
    private int maxRate = 500;
    /**
     * Set from the builder's audio-only choice; false unless audio-only was requested.
     */
    private boolean isVideoClosed = false;
    /**
     * The profile constructor stores its first argument in videoWidth, so these defaults come out
     * as width 480, height 640 and 15 fps.
     */
    private int videoWidth = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoWidth;
    private int videoHeight = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoHeight;
    private int videoFps = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoFps;
    /**
     * Both orientation values are copied from the builder with no range check; their defaults are
     * 0 and -1.
     */
    private int cameraDisplayOrientation = 0;
    private int frameOrientation = -1;
    /**
     * Share of the encoding bitrate given to audio; default 0.8, copied from the builder without
     * bounds checking.
     */
    private double audioBitratePercent = 0.8;

    /**
     * These are the only codecs the builder accepts, and the constructor maps each one to a
     * CONNECTION_VIDEO_CODECS string.
     */
    public static enum RongRTCVideoCodecs {
        VP8,
        H264
    }

    /**
     * SDK 提供的采集和编码质量档次
     */
    public static enum RongRTCVideoProfile {
        /**
         * 无效分辨率
         */
        RONGRTC_VIDEO_PROFILE_INVALID(0, 0, 0),
        /**
         * 分辨率 256*144,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_144P_15f(144, 256, 15),
        /**
         * 分辨率 256*144,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_144P_24f(144, 256, 24),
        /**
         * 分辨率 256*144,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_144P_30f(144, 256, 30),
        /**
         * 分辨率 320*240,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_240P_15f(240, 320, 15),
        /**
         * 分辨率 320*240,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_240P_24f(240, 320, 24),
        /**
         * 分辨率 320*240,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_240P_30f(240, 320, 30),
        /**
         * 分辨率 480*368,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_1(368, 480, 15),
        /**
         * 分辨率 480*368,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_360P_24f_1(368, 480, 24),
        /**
         * 分辨率 480*368,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_360P_30f_1(368, 480, 30),
        /**
         * 分辨率 640*368,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_360P_15f_2(368, 640, 15),
        /**
         * 分辨率 640*368,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_360P_24f_2(368, 640, 24),
        /**
         * 分辨率 640*368,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_360P_30f_2(368, 640, 30),
        /**
         * 分辨率 640*480,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_1(480, 640, 15),
        /**
         * 分辨率 640*480,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_480P_24f_1(480, 640, 24),
        /**
         * 分辨率 640*480,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_480P_30f_1(480, 640, 30),
        /**
         * 分辨率 720*480,  采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_480P_15f_2(480, 720, 15),
        /**
         * 分辨率 720*480,  采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_480P_24f_2(480, 720, 24),
        /**
         * 分辨率 720*480,  采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_480P_30f_2(480, 720, 30),
        /**
         * 分辨率 1280*720,   采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_720P_15f(720, 1280, 15),
        /**
         * 分辨率 1280*720,   采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_720P_24f(720, 1280, 24),
        /**
         * 分辨率 1280*720,   采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_720P_30f(720, 1280, 30),
        /**
         * 分辨率 1920*1088,   采集和编码帧率为 15fps
         */
        RONGRTC_VIDEO_PROFILE_1080P_15f(1088, 1920, 15),
        /**
         * 分辨率 1920*1088,   采集和编码帧率为 24fps
         */
        RONGRTC_VIDEO_PROFILE_1080P_24f(1088, 1920, 24),
        /**
         * 分辨率 1920*1088,   采集和编码帧率为 30fps
         */
        RONGRTC_VIDEO_PROFILE_1080P_30f(1088, 1920, 30);

        /**
         * Filled in argument order, so for RONGRTC_VIDEO_PROFILE_720P_30f videoWidth is 720,
         * videoHeight is 1280 and videoFps is 30.
         */
        private int videoWidth;
        private int videoHeight;
        private int videoFps;

        RongRTCVideoProfile(int videoWidth, int videoHeight, int videoFps) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoFps() {
            return videoFps;
        }

        public int getVideoWidth() {
            return videoWidth;
        }
    }

    /**
     * Replaces only the stored profile; width, height, fps and bitrates are not recomputed here,
     * unlike in Builder.videoProfile.
     */
    public void setVideoProfile(RongRTCConfig.RongRTCVideoProfile videoProfile) {
        this.videoProfile = videoProfile;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public RongRTCConfig.RongRTCVideoCodecs getVideoCodecs() {
        return videoCodecs;
    }

    public RongRTCVideoProfile getVideoProfile() {
        return videoProfile;
    }

    public boolean isEnableTinyStream() {
        return enableTinyStream;
    }

    public String getConnectionCodecs() {
        return connectionCodecs;
    }

    public int getMinRate() {
        return minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public boolean isVideoClosed() {
        return isVideoClosed;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getCameraDisplayOrientation() {
        return cameraDisplayOrientation;
    }

    public double getAudioBitratePercent() {
        return audioBitratePercent;
    }

    public int getFrameOrientation() {
        return frameOrientation;
    }

    /**
     * Field initializers run first and every value is then overwritten from the builder, so the
     * builder's defaults are the ones that take effect.
     */
    private RongRTCConfig(Builder builder) {
        this.videoWidth = builder.videoWidth;
        this.videoHeight = builder.videoHeight;
        this.videoFps = builder.videoFps;
        this.videoProfile = builder.videoProfile;
        this.videoCodecs = builder.videoCodecs;
        this.enableTinyStream = builder.enableTinyStream;
        this.minRate = builder.minRate;
        this.maxRate = builder.maxRate;
        this.cameraDisplayOrientation = builder.cameraDisplayOrientation;
        this.frameOrientation = builder.frameOrientation;
        this.audioBitratePercent = builder.audioBitratePercent;
        this.isVideoClosed = builder.isAudioOnly;
        // With a null codec neither branch runs and connectionCodecs keeps the H264 value from its
        // initializer.
        if (builder.videoCodecs == RongRTCVideoCodecs.H264) {
            connectionCodecs = CONNECTION_VIDEO_CODECS_H264;
        } else if (builder.videoCodecs == RongRTCVideoCodecs.VP8) {
            connectionCodecs = CONNECTION_VIDEO_CODECS_VP8;
        }
    }

    /**
     * Every setter returns this for chaining; build() may be called repeatedly, and each call
     * makes a new config from the current values.
     */
    public static class Builder {
        private boolean enableTinyStream;
        private RongRTCVideoProfile videoProfile;
        private RongRTCVideoCodecs videoCodecs;
        private int videoWidth = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoWidth;
        private int videoHeight = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoHeight;
        private int videoFps = RongRTCVideoProfile.RONGRTC_VIDEO_PROFILE_480P_15f_1.videoFps;
        private int minRate = 100;
        private int maxRate = 500;
        private int cameraDisplayOrientation = 0;
        private int frameOrientation = -1;
        private double audioBitratePercent = 0.8;
        private boolean isAudioOnly;



        public Builder setAudioOnly(boolean audioOnly) {
            isAudioOnly = audioOnly;
            return this;
        }

        /**
         * A null codec is ignored and any earlier choice is kept; if none was ever set, the built
         * config uses H264.
         */
        public Builder videoCodecs(RongRTCVideoCodecs codecs) {
            if (codecs != null)
                this.videoCodecs = codecs;
            return this;
        }

        public Builder enableTinyStream(boolean enableTinyStream) {
            this.enableTinyStream = enableTinyStream;
            return this;
        }

        /**
         * 设置最小码率
         */
        public Builder setMinRate(int minRate) {
            // Sets the shared static RongRTCUtils.customRate, so any later videoProfile() call on
            // this or any other builder keeps its current bitrates instead of loading profile
            // defaults; nothing in this class sets the flag back to false.
            this.minRate = minRate;
            RongRTCUtils.customRate = true;
            return this;
        }

        /**
         * 设置最大码率
         */
        public Builder setMaxRate(int maxRate) {
            // Also marks the rate as custom; calling only this after videoProfile() keeps that
            // profile's default minimum alongside the new maximum.
            this.maxRate = maxRate;
            RongRTCUtils.customRate = true;
            return this;
        }

        /**
         * 设置摄像头旋转角度
         */
        public Builder setCameraDisplayOrientation(int cameraDisplayOrientation) {
            this.cameraDisplayOrientation = cameraDisplayOrientation;
            return this;
        }

        /**
         * 旋转采集的画面角度
         */
        public Builder setFrameOrientation(int frameOrientation) {
            this.frameOrientation = frameOrientation;
            return this;
        }

        public Builder videoProfile(RongRTCVideoProfile videoProfile) {
            // A null profile is ignored and leaves the size, frame rate and bitrates as they were.
            if (videoProfile != null) {
                this.videoProfile = videoProfile;
                // For RONGRTC_VIDEO_PROFILE_720P_15f this sets videoWidth 720, videoHeight 1280
                // and videoFps 15, replacing the 480P_15f_1 defaults.
                this.videoHeight = videoProfile.videoHeight;
                this.videoWidth = videoProfile.videoWidth;
                this.videoFps = videoProfile.videoFps;
                // Default bitrates are loaded only while no custom rate is set: setDefaultRate
                // stores values for this profile in RongRTCUtils, and they are copied from there.
                // For example, videoProfile(p).setMaxRate(800) ends with p's default minimum and
                // 800, while setMaxRate(800).videoProfile(p) keeps 100 and 800.
                if (!RongRTCUtils.customRate) {
                    RongRTCUtils.setDefaultRate(videoProfile);
                    this.minRate = RongRTCUtils.defaultMinRate;
                    this.maxRate = RongRTCUtils.defaultMaxRate;
                }
            }
            return this;
        }

        /**
         * 设置【音频比特率】在【编码比特率】中的占比
         */
        public Builder setAudioBitratePercent(double audioBitratePercent) {
            this.audioBitratePercent = audioBitratePercent;
            return this;
        }

        /**
         * Primitive and enum values are copied, so later builder changes do not alter configs that
         * were already built.
         */
        public RongRTCConfig build() {
            return new RongRTCConfig(this);
        }

    }

}
