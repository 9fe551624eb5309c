// Small working replacement for the emoji SDK's web GIF info (not served): how many frames a decoded web sticker has.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

public class WebGifInfo {
    private String gifGuid;
    private String packageGuid;
    private int gifFrameCount;

    public String getGifGuid() {
        return gifGuid;
    }

    public void setGifGuid(String gifGuid) {
        this.gifGuid = gifGuid;
    }

    public String getPackageGuid() {
        return packageGuid;
    }

    public void setPackageGuid(String packageGuid) {
        this.packageGuid = packageGuid;
    }

    public int getGifFrameCount() {
        return gifFrameCount;
    }

    public void setGifFrameCount(int gifFrameCount) {
        this.gifFrameCount = gifFrameCount;
    }
}
