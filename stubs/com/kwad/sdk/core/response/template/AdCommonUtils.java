// Stand-in for the ad SDK's ad checks (not served): returns what the ad info holds.
package com.kwad.sdk.core.response.template;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;

public class AdCommonUtils {
    public static boolean isDownloadAd(AdInfo adInfo) {
        return adInfo.adBaseInfo.adOperationType == 1;
    }

    public static boolean isDownloadForbidden(AdInfo adInfo) {
        return adInfo.adBaseInfo.downloadForbidden;
    }

    public static boolean isVideoAd(AdInfo adInfo) {
        return adInfo.adBaseInfo.materialType == 1;
    }

    public static boolean hasVideoAutoPlay(AdInfo adInfo) {
        return adInfo.adBaseInfo.videoAutoPlay;
    }

    public static boolean isMobileNetworkPreferred(AdInfo adInfo) {
        return adInfo.adBaseInfo.mobileNetworkPreferred;
    }

    public static long getVideoDuration(AdInfo adInfo) {
        return adInfo.adBaseInfo.videoDuration;
    }

    public static boolean hasLandingPage(AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adConversionInfo.h5Url);
    }

    /** An ad without matrix templates has the older web cards. */
    public static boolean isLegacyCard(AdInfo adInfo) {
        return adInfo.adMatrixInfo.styles.templateList.isEmpty();
    }
}
