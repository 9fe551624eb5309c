// Stand-in for the ad SDK's tube profile row context (not served): what a profile row's presenters are bound to.
package com.kwad.components.ct.tube.profile.kwai;

import com.kwad.components.ct.tube.profile.TubeProfileState;
import com.kwad.sdk.core.response.model.tube.TubeInfo;
import com.kwad.sdk.mvp.CallerContext;

public class TubeProfileViewHolder extends CallerContext {
    public TubeProfileState profileState;
    public String tubeTitle;
    public TubeInfo tubeInfo;
    public TubeProfileState.PageCallback pageCallback;
}
