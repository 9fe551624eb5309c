// Stand-in for the media engine's audio device manager (not served): only the OpenSL ES switch, recorded.
package cn.rongcloud.rtc.core.voiceengine;

public class RongRTCAudioManager {
    private static boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
