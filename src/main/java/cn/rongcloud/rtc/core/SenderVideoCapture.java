/*
 * Acts as a camera capturer whose frames come from the caller rather than from hardware: code
 * outside the class pushes byte-buffer or texture frames into it, and it forwards each one to the
 * observer stored by initialize and to the optional manual-capture observer. Starting and stopping
 * capture only report the state to the stored observer, while camera switching, format changes and
 * disposal do nothing. Until initialize runs, start, stop and frame calls reach no capturer
 * observer.
 */
package cn.rongcloud.rtc.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import cn.rongcloud.rtc.utils.FinLog;

import java.util.concurrent.TimeUnit;

public class SenderVideoCapture implements CameraVideoCapturer {
    private final String TAG = SenderVideoCapture.class.getSimpleName();

    CapturerObserver capturerObserver;

    OnManualCaptureDataObserver onManualCaptureDataObserver;

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {

    }

    @Override
    public void setManualCaptureDataObserver(OnManualCaptureDataObserver onManualCaptureDataObserver) {
        this.onManualCaptureDataObserver = onManualCaptureDataObserver;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
                           CapturerObserver capturerObserver) {
        FinLog.i(TAG , "initialize () capturerObserver = " + capturerObserver);
        this.capturerObserver = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (capturerObserver != null){
            capturerObserver.onCapturerStarted(true);
        }
    }

    @Override
    public void stopCapture() throws InterruptedException {
        if (capturerObserver != null){
            capturerObserver.onCapturerStopped();
        }
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation) {
        // The timestamp is taken here, so both observers get the same value, for example 1500 ms
        // of elapsed realtime becomes 1,500,000,000 ns.
        long captureTimeNs = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime());
        if (capturerObserver != null){
            capturerObserver.onByteBufferFrameCaptured(data , width , height , rotation , captureTimeNs);
        }
        if (onManualCaptureDataObserver != null){
            onManualCaptureDataObserver.onByteBufferFrameCaptured(data , width , height , rotation , captureTimeNs);
        }

    }

    public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                  int rotation, long timestamp) {
        if (capturerObserver != null){
            Log.i(TAG ,"onTextureFrameCaptured()");
            capturerObserver.onTextureFrameCaptured(width , height , oesTextureId , transformMatrix , rotation , timestamp );
        }
        if (onManualCaptureDataObserver != null){
            onManualCaptureDataObserver.onTextureFrameCaptured(width , height , oesTextureId , transformMatrix , rotation , timestamp);
        }
    }
}
