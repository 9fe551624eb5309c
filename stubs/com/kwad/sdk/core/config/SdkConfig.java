// Stand-in for the ad SDK's switches (not served): the server config is not rebuilt, so each switch has its default.
package com.kwad.sdk.core.config;

public class SdkConfig {
    public static boolean shouldShowNoMoreDataTip() {
        return true;
    }

    public static boolean isNewUiExtraEnabled() {
        return false;
    }
}
