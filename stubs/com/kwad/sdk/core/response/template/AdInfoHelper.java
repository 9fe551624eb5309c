// Stand-in for the ad SDK's template reader (not served): returns what the item's ad and photo infos hold.
package com.kwad.sdk.core.response.template;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PhotoInfo;

public class AdInfoHelper {
    public static boolean hasAdInfo(AdTemplate adTemplate) {
        return adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty();
    }

    /** The first ad info, or an empty one for an item that is no ad. */
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        return hasAdInfo(adTemplate) ? adTemplate.adInfoList.get(0) : new AdInfo();
    }

    public static boolean isAd(AdTemplate adTemplate) {
        return hasAdInfo(adTemplate);
    }

    public static PhotoInfo getPhotoInfo(AdTemplate adTemplate) {
        return adTemplate.photoInfo;
    }

    public static String getTitle(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.title;
    }

    public static String getNewsTitle(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.title;
    }

    public static String getNewsSource(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.source;
    }

    public static long getPublishTime(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.publishTime;
    }

    public static String getExtraParams(AdTemplate adTemplate) {
        return adTemplate.photoInfo.baseInfo.extraParams;
    }

    public static String getAuthorName(AdTemplate adTemplate) {
        return adTemplate.photoInfo.authorInfo.authorName;
    }

    public static String getAuthorIconUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.authorInfo.authorIcon;
    }

    public static PhotoInfo.CoverImage getCoverInfo(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.image;
    }

    public static String getCoverUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.coverUrl;
    }

    public static String getBackgroundUrl(AdTemplate adTemplate) {
        return adTemplate.photoInfo.coverInfo.blurBackgroundUrl;
    }
}
