// Stand-in for the media engine's hardware encoder probe (not served): there is no hardware codec here.
package cn.rongcloud.rtc.core;

public class MediaCodecVideoEncoder {
    /**
     * Always false here; the library probes the device's encoders.
     */
    public static boolean isH264HwSupported() {
        return false;
    }
}
