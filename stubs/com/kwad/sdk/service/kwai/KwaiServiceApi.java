// Stand-in for the ad SDK's host service (not served): card url checks and the interaction switch.
package com.kwad.sdk.service.kwai;

public interface KwaiServiceApi {
    boolean isCardUrlValid(String url);

    boolean isInteractionDisabled();
}
