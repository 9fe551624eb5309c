// Stand-in for the ad SDK's home list item source (not served): the scene the list's pages are made for.
package com.kwad.components.ct.home.adapter;

import com.kwad.sdk.internal.api.SceneImpl;

public class HomeAdapterPresenter {
    public final SceneImpl scene;

    public HomeAdapterPresenter(SceneImpl scene) {
        this.scene = scene;
    }
}
