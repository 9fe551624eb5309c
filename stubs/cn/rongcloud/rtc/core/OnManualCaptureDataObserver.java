// Stand-in for the media engine's second frame observer (not served): gets a copy of each captured frame (the tiny stream's capturer).
package cn.rongcloud.rtc.core;

public interface OnManualCaptureDataObserver {
    void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);

    void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation,
                                long timestamp);
}
