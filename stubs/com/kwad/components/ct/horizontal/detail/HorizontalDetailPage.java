// Stand-in for the ad SDK's video detail page (not served): the page is not rebuilt; its launch goes to the in-memory report log.
package com.kwad.components.ct.horizontal.detail;

import android.content.Context;

import com.kwad.sdk.core.report.ReportManager;

public class HorizontalDetailPage {
    public static void launch(Context context, HorizontalFeedParam param) {
        ReportManager.record("launch HorizontalDetailPage photoId=" + param.mAdTemplate.photoInfo.baseInfo.photoId);
    }
}
