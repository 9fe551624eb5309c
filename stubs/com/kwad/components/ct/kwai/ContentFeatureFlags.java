// Stand-in for the ad SDK's content switches (not served): the server config is not rebuilt, so each switch has its default.
package com.kwad.components.ct.kwai;

public class ContentFeatureFlags {
    public static boolean isNewUiEnabled() {
        return false;
    }

    public static boolean isEnabledForPos(long posId) {
        return true;
    }
}
