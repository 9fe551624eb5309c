// Stand-in for the media engine's capturer observer (not served): what a capturer reports its start, stop and frames to.
package cn.rongcloud.rtc.core;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp);

    void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation,
                                long timestamp);
}
