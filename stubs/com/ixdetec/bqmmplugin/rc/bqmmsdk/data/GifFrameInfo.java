// Small working replacement for the emoji SDK's GIF frame info (not served): where the frames of a decoded GIF are stored and how long each shows.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.data;

import java.util.List;

public class GifFrameInfo {
    private String guid;
    private String packageId;
    private int frameCount;
    /** One PNG file a frame. */
    private List<String> framePaths;
    /** Milliseconds a frame. */
    private List<Integer> frameDurations;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public List<String> getFramePaths() {
        return framePaths;
    }

    public void setFramePaths(List<String> framePaths) {
        this.framePaths = framePaths;
    }

    public List<Integer> getFrameDurations() {
        return frameDurations;
    }

    public void setFrameDurations(List<Integer> frameDurations) {
        this.frameDurations = frameDurations;
    }

    /** The bitmap-cache key of this GIF's frames; a frame's key adds its index. */
    public String getCacheKey() {
        return packageId + "/" + guid + "#";
    }
}
