// Stand-in for the media engine's renderer hook (not served): wraps the callbacks a track hands its frames to.
package cn.rongcloud.rtc.core;

public class VideoRenderer {

    /** One video frame: a byte buffer or a texture id, with its size, rotation and time. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;
        public final byte[] data;
        public final int textureId;
        public final long timestampNs;

        public I420Frame(int width, int height, int rotationDegree, byte[] data, int textureId, long timestampNs) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.data = data;
            this.textureId = textureId;
            this.timestampNs = timestampNs;
        }
    }

    /** Hands a rendered frame back; this stand-in's frames hold no native buffer, so there is nothing to free. */
    public static void renderFrameDone(I420Frame frame) {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    final Callbacks callbacks;

    /**
     * Only stores the callbacks; WebRTC's constructor wraps them in a native renderer.
     */
    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Empty here; WebRTC's dispose frees that native renderer.
     */
    public void dispose() {
    }
}
