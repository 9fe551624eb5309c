// Stand-in for the ad SDK's feed ad component (not served): applies a play config to an ad card.
package com.kwad.components.ad.kwai;

import com.kwad.components.core.widget.BaseAdCardView;
import com.kwad.sdk.api.KsAdVideoPlayConfig;

public interface FeedAdComponents {
    boolean applyVideoPlayConfig(BaseAdCardView adView, KsAdVideoPlayConfig config);
}
