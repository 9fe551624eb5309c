// Stand-in for the media engine's capturer interface (not served): the members the library's capturers implement and call.
package cn.rongcloud.rtc.core;

import android.content.Context;

public interface CameraVideoCapturer {

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Camera errors would be told here; the stand-in camera has none. */
    interface CameraEventsHandler {
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                    CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();

    void switchCamera(CameraSwitchHandler switchEventsHandler);

    void setManualCaptureDataObserver(OnManualCaptureDataObserver onManualCaptureDataObserver);
}
