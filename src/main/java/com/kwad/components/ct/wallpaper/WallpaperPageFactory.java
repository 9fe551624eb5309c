/*
 * Static entry points that report the requested page type to SceneReporter and then build a
 * content or feed wallpaper page. The report runs even for a null scene, and a null scene then
 * returns null instead of a page.
 */
package com.kwad.components.ct.wallpaper;

import com.kwad.components.core.report.SceneReporter;
import com.kwad.sdk.api.KsContentWallpaperPage;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsWallpaperFeedPage;

public class WallpaperPageFactory {
    public static KsContentWallpaperPage createContentPage(KsScene scene) {
        SceneReporter.getInstance().report(scene, "KsContentWallpaperPage");
        return scene == null ? null : new ContentWallpaperPage(scene);
    }

    public static KsWallpaperFeedPage createFeedPage(KsScene scene) {
        SceneReporter.getInstance().report(scene, "loadWallpaperFeedPage");
        return scene == null ? null : new WallpaperFeedPage(scene);
    }
}
