// Stand-in for the media engine's video track (not served): hands each frame its source delivers to its renderers while enabled, and counts them.
package cn.rongcloud.rtc.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoRenderer> renderers = new CopyOnWriteArrayList<>();
    private long frames;
    private long bytes;

    VideoTrack(String id) {
        super(id, "video");
    }

    public void addRenderer(VideoRenderer renderer) {
        if (!renderers.contains(renderer)) {
            renderers.add(renderer);
        }
    }

    public void removeRenderer(VideoRenderer renderer) {
        renderers.remove(renderer);
    }

    void deliver(VideoRenderer.I420Frame frame) {
        if (!enabled()) {
            return;
        }
        synchronized (this) {
            frames++;
            bytes += frame.data != null ? frame.data.length : frame.width * frame.height * 3 / 2;
        }
        for (VideoRenderer renderer : renderers) {
            renderer.callbacks.renderFrame(frame);
        }
    }

    synchronized long frames() {
        return frames;
    }

    synchronized long bytes() {
        return bytes;
    }
}
