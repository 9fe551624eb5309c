// Stand-in for the ad SDK's scene report (not served): each page load goes to the in-memory report log.
package com.kwad.components.core.report;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.report.ReportManager;

public class SceneReporter {
    private static final SceneReporter INSTANCE = new SceneReporter();

    public static SceneReporter getInstance() {
        return INSTANCE;
    }

    public void report(KsScene scene, String page) {
        ReportManager.record("scene " + page + " posId=" + (scene == null ? "none" : String.valueOf(scene.getPosId())));
    }
}
