// Stand-in for the ad SDK's ad component (not served): applies a play config to a list ad card.
package com.kwad.components.ad.api;

import com.kwad.components.core.widget.AdCardView;
import com.kwad.sdk.api.KsAdVideoPlayConfig;

public interface AdComponent {
    boolean applyVideoPlayConfig(AdCardView adView, KsAdVideoPlayConfig config);
}
