// Stand-in for the ad SDK's image load callback (not served): images are not fetched, so it is never called back.
package com.kwad.components.ct.image;

import com.kwad.sdk.core.response.model.AdTemplate;

public class ImageLoadListener {
    public ImageLoadListener(String url, AdTemplate adTemplate) {
    }
}
