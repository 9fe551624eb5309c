// Small working replacement for the emoji SDK's decoded GIF (not served): the frames of a GIF in memory, with their durations.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.loader;

import android.graphics.Bitmap;

import java.util.List;

public class DecodedGif {
    private final List<Bitmap> frames;
    private final List<Integer> durations;

    public DecodedGif(List<Bitmap> frames, List<Integer> durations) {
        this.frames = frames;
        this.durations = durations;
    }

    public List<Bitmap> getFrames() {
        return frames;
    }

    public List<Integer> getDurations() {
        return durations;
    }

    public int getFrameCount() {
        return frames.size();
    }
}
