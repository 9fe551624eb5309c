// Stand-in for the ad SDK's response reader (not served): returns the author id of a photo.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.PhotoInfo;

public class ResponseHelper {
    public static long getAuthorId(PhotoInfo photoInfo) {
        return photoInfo.authorInfo.authorId;
    }
}
