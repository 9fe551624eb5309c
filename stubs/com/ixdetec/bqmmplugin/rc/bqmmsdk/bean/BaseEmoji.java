// Small working replacement for the emoji SDK's emoji base (not served): an image of a package, its file on this device and what kind of emoji it is.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

public class BaseEmoji {
    private String guid;
    private String packageId;
    /** The image's name or address; ".gif" at its end marks an animated one. */
    private String mainImage;
    private String pathofImage;
    private String pathofThumb;
    /** A small emoji drawn in text, as against a sticker. */
    private boolean isEmoji;
    private boolean isWebEmoji;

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

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getPathofImage() {
        return pathofImage;
    }

    public void setPathofImage(String pathofImage) {
        this.pathofImage = pathofImage;
    }

    public String getPathofThumb() {
        return pathofThumb;
    }

    public void setPathofThumb(String pathofThumb) {
        this.pathofThumb = pathofThumb;
    }

    public boolean isEmoji() {
        return isEmoji;
    }

    public void setIsEmoji(boolean isEmoji) {
        this.isEmoji = isEmoji;
    }

    public boolean isWebEmoji() {
        return isWebEmoji;
    }

    public void setWebEmoji(boolean webEmoji) {
        isWebEmoji = webEmoji;
    }
}
