// Stand-in for the ad SDK's page statistics (not served): each event goes to the in-memory report log.
package com.kwad.components.core.stats;

import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

public class ProfileStatsReporter {
    private static void report(String event, SceneImpl scene, String extra) {
        ReportManager.record(event + " posId=" + (scene == null ? 0 : scene.posId) + extra);
    }

    public static void reportFirstEnter(SceneImpl scene) {
        report("firstEnter", scene, "");
    }

    public static void reportReEnter(SceneImpl scene) {
        report("reEnter", scene, "");
    }

    public static void reportStayDuration(SceneImpl scene, long duration) {
        report("stayDuration", scene, " duration=" + duration);
    }

    public static void reportPageEnter(SceneImpl scene) {
        report("pageEnter", scene, "");
    }

    public static void reportPageResume(SceneImpl scene) {
        report("pageResume", scene, "");
    }

    public static void reportPageStay(SceneImpl scene, long duration) {
        report("pageStay", scene, " duration=" + duration);
    }

    public static void reportBlacklistChanged(AdTemplate adTemplate, boolean joined) {
        ReportManager.record("blacklist authorId=" + adTemplate.photoInfo.authorInfo.authorId + " joined=" + joined);
    }
}
