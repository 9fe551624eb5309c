// Stand-in for the media engine's camera formats (not served): a size and a frame rate.
package cn.rongcloud.rtc.core;

public class CameraEnumerationAndroid {
    public static class CaptureFormat {
        public final int width;
        public final int height;
        public final int framerate;

        public CaptureFormat(int width, int height, int framerate) {
            this.width = width;
            this.height = height;
            this.framerate = framerate;
        }
    }
}
