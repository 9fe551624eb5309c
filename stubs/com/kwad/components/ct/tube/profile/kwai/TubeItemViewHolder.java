// Stand-in for the ad SDK's tube item row context (not served): what an item row's presenters are bound to.
package com.kwad.components.ct.tube.profile.kwai;

import com.kwad.sdk.core.response.model.tube.TubeInfo;
import com.kwad.sdk.mvp.CallerContext;

public class TubeItemViewHolder extends CallerContext {
    public String tubeTitle;
    public TubeInfo tubeInfo;
}
