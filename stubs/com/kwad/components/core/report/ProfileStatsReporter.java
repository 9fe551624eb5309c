// Stand-in for the ad SDK's item statistics (not served): each event goes to the in-memory report log.
package com.kwad.components.core.report;

import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;

public class ProfileStatsReporter {
    private static void report(String event, AdTemplate adTemplate, String extra) {
        ReportManager.record(event + " photoId=" + adTemplate.photoInfo.baseInfo.photoId + extra);
    }

    public static void reportItemClick(AdTemplate adTemplate, int type) {
        report("itemClick", adTemplate, " type=" + type);
    }

    public static void reportItemShow(AdTemplate adTemplate, int type) {
        report("itemShow", adTemplate, " type=" + type);
    }

    public static void reportSuggestShow(AdTemplate adTemplate, int type) {
        report("suggestShow", adTemplate, " type=" + type);
    }

    public static void reportSuggestLogShow(AdTemplate adTemplate, int type) {
        report("suggestLogShow", adTemplate, " type=" + type);
    }

    public static void reportDislike(AdTemplate adTemplate) {
        report("dislike", adTemplate, "");
    }

    public static void reportMoreClick(AdTemplate adTemplate) {
        report("moreClick", adTemplate, "");
    }

    public static void reportMoreDialogShow(AdTemplate adTemplate) {
        report("moreDialogShow", adTemplate, "");
    }

    public static void reportShareDialogShow(AdTemplate adTemplate) {
        report("shareDialogShow", adTemplate, "");
    }
}
