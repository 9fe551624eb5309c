// Stand-in for the ad SDK's shop item reader (not served): returns what the item's product holds.
package com.kwad.components.core.ec.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

public class EcInfoHelper {
    public static long getItemId(AdTemplate adTemplate) {
        return adTemplate.photoInfo.productInfo.productDetail.strongStyleItemId;
    }

    public static int getContentSubType(AdTemplate adTemplate) {
        return adTemplate.contentType;
    }

    public static int getShowCommission(AdTemplate adTemplate) {
        return adTemplate.photoInfo.productInfo.productDetail.strongStyleUserCommAmountBuying == null ? 0 : 1;
    }

    public static int getContentStyle(AdTemplate adTemplate) {
        return adTemplate.photoInfo.productInfo.productDetail.platformTypeCode;
    }
}
