// Stand-in for the ad SDK's scene (not served): position id, url package and page scene of a page.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.scene.URLPackage;

public class SceneImpl implements KsScene {
    public long posId;
    private int adStyle;
    private URLPackage urlPackage;

    public SceneImpl(long posId) {
        this.posId = posId;
    }

    @Override
    public long getPosId() {
        return posId;
    }

    public void setUrlPackage(URLPackage urlPackage) {
        this.urlPackage = urlPackage;
    }

    /** The page of the url package, 0 before one is set. */
    public int getPageScene() {
        return urlPackage == null ? 0 : urlPackage.page;
    }

    public int getAdStyle() {
        return adStyle;
    }
}
