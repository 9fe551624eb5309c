// Stand-in for the media engine's renderer callbacks (not served).
package cn.rongcloud.rtc.core;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
