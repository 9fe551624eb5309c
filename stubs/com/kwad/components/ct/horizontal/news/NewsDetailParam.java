// Stand-in for the ad SDK's news detail parameters (not served).
package com.kwad.components.ct.horizontal.news;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;

public class NewsDetailParam {
    public SceneImpl mEntryScene;
    public AdTemplate mEntryAdTemplate;
}
