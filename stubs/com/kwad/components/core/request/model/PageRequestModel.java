// Stand-in for the ad SDK's page request (not served): scene and page of a request.
package com.kwad.components.core.request.model;

import com.kwad.sdk.internal.api.SceneImpl;

public class PageRequestModel {
    public final SceneImpl scene;
    public int pageScene;
    public int pageType;
    public String extraParams;

    public PageRequestModel(SceneImpl scene) {
        this.scene = scene;
    }
}
