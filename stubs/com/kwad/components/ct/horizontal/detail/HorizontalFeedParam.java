// Stand-in for the ad SDK's video detail parameters (not served).
package com.kwad.components.ct.horizontal.detail;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

public class HorizontalFeedParam {
    public SceneImpl mScene;
    public AdTemplate mAdTemplate;
}
