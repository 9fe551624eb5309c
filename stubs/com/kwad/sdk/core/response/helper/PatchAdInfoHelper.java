// Stand-in for the ad SDK's patch reader (not served): returns the first ad's patch info.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.template.AdInfoHelper;

public class PatchAdInfoHelper {
    public static AdStyleInfo.PlayDetailInfo.PatchAdInfo getPatchAdInfo(AdTemplate adTemplate) {
        return AdInfoHelper.getAdInfo(adTemplate).adStyleInfo.playDetailInfo.patchAdInfo;
    }
}
