package cn.rongcloud.rtc.stream.local;

import cn.rongcloud.rtc.core.Camera1Enumerator;

/** The stand-in camera the local source manager opened, for tests and the example to hand it frames. */
public final class LocalCamera {
    public static Camera1Enumerator.Capturer get() {
        // The cast holds only when the source manager's capturer is a Camera1Enumerator.Capturer.
        return (Camera1Enumerator.Capturer) RongRTCLocalSourceManager.getInstance().videoCapturer;
    }
}
