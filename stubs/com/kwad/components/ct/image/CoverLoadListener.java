// Stand-in for the ad SDK's cover load callback (not served): images are not fetched, so it is never called back.
package com.kwad.components.ct.image;

import com.kwad.sdk.core.response.model.AdTemplate;

public class CoverLoadListener extends ImageLoadListener {
    public CoverLoadListener(String url, AdTemplate adTemplate) {
        super(url, adTemplate);
    }
}
