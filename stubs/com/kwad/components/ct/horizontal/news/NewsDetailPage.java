// Stand-in for the ad SDK's news detail page (not served): the page is not rebuilt; its launch goes to the in-memory report log.
package com.kwad.components.ct.horizontal.news;

import android.content.Context;

import com.kwad.sdk.core.report.ReportManager;

public class NewsDetailPage {
    public static void launch(Context context, NewsDetailParam param) {
        ReportManager.record("launch NewsDetailPage photoId=" + param.mEntryAdTemplate.photoInfo.baseInfo.photoId);
    }
}
