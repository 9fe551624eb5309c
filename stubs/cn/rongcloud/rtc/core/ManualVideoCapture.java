// Stand-in for the media engine's manual capturer (not served): the tiny stream's capturer, fed with copies of the camera's frames while started.
package cn.rongcloud.rtc.core;

import android.content.Context;

public class ManualVideoCapture implements CameraVideoCapturer, OnManualCaptureDataObserver {
    private CapturerObserver observer;
    private boolean capturing;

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

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
    }

    @Override
    public void setManualCaptureDataObserver(OnManualCaptureDataObserver observer) {
    }

    @Override
    public synchronized void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
        if (capturing && observer != null) {
            observer.onByteBufferFrameCaptured(data, width, height, rotation, timeStamp);
        }
    }

    @Override
    public synchronized void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                                    int rotation, long timestamp) {
        if (capturing && observer != null) {
            observer.onTextureFrameCaptured(width, height, oesTextureId, transformMatrix, rotation, timestamp);
        }
    }
}
