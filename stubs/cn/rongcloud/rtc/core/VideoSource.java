// Stand-in for the media engine's video source (not served): takes its capturer's frames and hands them to its tracks.
package cn.rongcloud.rtc.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoSource {
    private final List<VideoTrack> tracks = new CopyOnWriteArrayList<>();
    private int outputWidth;
    private int outputHeight;
    private int outputFps;

    VideoSource(CameraVideoCapturer capturer) {
        if (capturer != null) {
            // The capturer gets null for the surface-texture helper and the context, whereas the
            // engine passes it both.
            capturer.initialize(null, null, new CapturerObserver() {
                @Override
                public void onCapturerStarted(boolean success) {
                }

                @Override
                public void onCapturerStopped() {
                }

                @Override
                public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
                    deliver(new VideoRenderer.I420Frame(width, height, rotation, data, 0, timeStamp));
                }

                @Override
                public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix,
                                                   int rotation, long timestamp) {
                    // The transform matrix is dropped and the frame keeps only the texture id with
                    // no pixel data, unlike the engine's texture frames, which carry the matrix.
                    deliver(new VideoRenderer.I420Frame(width, height, rotation, null, oesTextureId, timestamp));
                }
            });
        }
    }

    void addTrack(VideoTrack track) {
        tracks.add(track);
    }

    private void deliver(VideoRenderer.I420Frame frame) {
        for (VideoTrack track : tracks) {
            track.deliver(frame);
        }
    }

    /** Records the format asked for; frames pass on at the size they were captured. */
    public void adaptOutputFormat(int width, int height, int fps) {
        outputWidth = width;
        outputHeight = height;
        outputFps = fps;
    }

    public void dispose() {
        tracks.clear();
    }

    @Override
    public String toString() {
        return "VideoSource{" + outputWidth + "x" + outputHeight + "@" + outputFps + "}";
    }
}
