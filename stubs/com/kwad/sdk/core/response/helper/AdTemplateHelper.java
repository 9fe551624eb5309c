// Stand-in for the ad SDK's template reader (not served): returns what the item's photo info holds.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;

public class AdTemplateHelper {
    public static PhotoInfo getPhotoInfo(AdTemplate adTemplate) {
        return adTemplate.photoInfo;
    }

    public static long getPhotoId(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.photoId;
    }

    public static String getTitle(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.title;
    }

    public static String getAuthorName(AdTemplate adTemplate) {
        return adTemplate.photoInfo.authorInfo.authorName;
    }

    public static String getAuthorIconUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.authorInfo.authorIcon;
    }

    public static String getCoverUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.coverUrl;
    }

    public static PhotoInfo.CoverImage getCoverImage(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.image;
    }

    public static String getBlurBackgroundUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.blurBackgroundUrl;
    }

    public static boolean isAd(AdTemplate adTemplate) {
        return !adTemplate.adInfoList.isEmpty();
    }

    public static boolean isArticle(AdTemplate adTemplate) {
        return adTemplate.contentType == 3;
    }
}
