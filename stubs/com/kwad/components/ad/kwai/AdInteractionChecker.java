// Stand-in for the ad SDK's ad component (not served): applies a play config to an ad view.
package com.kwad.components.ad.kwai;

import com.kwad.components.core.widget.BaseAdView;
import com.kwad.sdk.api.KsAdVideoPlayConfig;

public interface AdInteractionChecker {
    boolean applyVideoConfig(BaseAdView adView, KsAdVideoPlayConfig config);
}
