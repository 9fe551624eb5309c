// Stand-in for the ad SDK's response reader (not served): returns what the photo info holds.
package com.kwad.sdk.core.response.template;

import com.kwad.sdk.core.response.model.PhotoInfo;

public class ResponseHelper {
    public static long getPhotoId(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.photoId;
    }

    public static String getPhotoInfoKey(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.photoInfoKey;
    }

    public static long getPlayCount(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.playCount;
    }

    public static long getDuration(PhotoInfo photoInfo) {
        return photoInfo.videoInfo.duration;
    }
}
