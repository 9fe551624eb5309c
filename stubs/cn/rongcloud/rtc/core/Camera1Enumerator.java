// Stand-in for the media engine's camera enumerator (not served): a device with a front and a back camera, whose capturers deliver the frames they are handed.
package cn.rongcloud.rtc.core;

import android.content.Context;
import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Camera1Enumerator implements CameraEnumerator {
    private static final String[] DEVICES = {"Camera 1, Facing front", "Camera 0, Facing back"};

    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        return DEVICES.clone();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName.endsWith("front");
    }

    /**
     * Any device name gets these two fixed formats here. WebRTC's Camera1Enumerator reads them
     * from the named camera's parameters.
     */
    @Override
    public List<CameraEnumerationAndroid.CaptureFormat> getSupportedFormats(String deviceName) {
        return Arrays.asList(new CameraEnumerationAndroid.CaptureFormat(640, 480, 30),
                new CameraEnumerationAndroid.CaptureFormat(1280, 720, 30));
    }

    /**
     * The events handler is ignored, and an unknown name gives null. WebRTC's enumerator builds a
     * capturer for any name.
     */
    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return Arrays.asList(DEVICES).contains(deviceName) ? new Capturer(deviceName, captureToTexture) : null;
    }

    /** A camera with no device behind it: while started, it passes on each frame handed to deliverFrame. */
    public static class Capturer implements CameraVideoCapturer {
        private String deviceName;
        private final boolean captureToTexture;
        private CapturerObserver observer;
        private OnManualCaptureDataObserver manualObserver;
        private boolean capturing;

        Capturer(String deviceName, boolean captureToTexture) {
            this.deviceName = deviceName;
            this.captureToTexture = captureToTexture;
        }

        @Override
        public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
            observer = capturerObserver;
        }

        @Override
        public synchronized void startCapture(int width, int height, int framerate) {
            capturing = true;
            if (observer != null) {
                observer.onCapturerStarted(true);
            }
        }

        @Override
        public synchronized void stopCapture() {
            capturing = false;
            if (observer != null) {
                observer.onCapturerStopped();
            }
        }

        /**
         * The new format is ignored here. WebRTC's camera capturer restarts capture at it.
         */
        @Override
        public void changeCaptureFormat(int width, int height, int framerate) {
        }

        @Override
        public synchronized void dispose() {
            capturing = false;
            observer = null;
        }

        @Override
        public boolean isScreencast() {
            return false;
        }

        /**
         * Switches and reports at once on the caller's thread, while WebRTC does this on its
         * camera thread.
         */
        @Override
        public void switchCamera(CameraSwitchHandler handler) {
            deviceName = deviceName.equals(DEVICES[0]) ? DEVICES[1] : DEVICES[0];
            if (handler != null) {
                handler.onCameraSwitchDone(isFrontFacing());
            }
        }

        @Override
        public void setManualCaptureDataObserver(OnManualCaptureDataObserver observer) {
            manualObserver = observer;
        }

        public boolean isFrontFacing() {
            return deviceName.endsWith("front");
        }

        public boolean isCaptureToTexture() {
            return captureToTexture;
        }

        /** Hands the camera one frame; it reaches the observers only while capturing. */
        public synchronized void deliverFrame(byte[] data, int width, int height, int rotation) {
            if (!capturing) {
                return;
            }
            long timeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
            if (observer != null) {
                observer.onByteBufferFrameCaptured(data, width, height, rotation, timeNs);
            }
            if (manualObserver != null) {
                manualObserver.onByteBufferFrameCaptured(data, width, height, rotation, timeNs);
            }
        }
    }
}
