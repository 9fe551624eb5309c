// Stand-in for the ad SDK's tube profile state (not served): the series shown and the page's callback.
package com.kwad.components.ct.tube.profile;

import com.kwad.sdk.core.response.model.tube.TubeInfo;

public class TubeProfileState {
    public String tubeTitle;
    public TubeInfo tubeInfo;
    public PageCallback pageCallback;

    public interface PageCallback {
    }
}
