// Stand-in for the ad SDK's photo reader (not served): returns what the photo info holds.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;

public class PhotoInfoHelper {
    public static long getPhotoId(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.photoId;
    }

    public static long getLikeCount(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.likeCount;
    }

    public static long getPlayCount(PhotoInfo photoInfo) {
        return photoInfo.baseInfo.playCount;
    }

    public static long getVideoDuration(PhotoInfo photoInfo) {
        return photoInfo.videoInfo.duration;
    }

    /** A patch card is offered for a photo that carries products. */
    public static boolean isEcPatchEnabled(AdTemplate adTemplate) {
        PhotoInfo.ProductInfo productInfo = adTemplate.photoInfo.productInfo;
        return productInfo != null && productInfo.productDetails != null && !productInfo.productDetails.isEmpty();
    }
}
