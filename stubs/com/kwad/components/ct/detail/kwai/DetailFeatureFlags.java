// Stand-in for the ad SDK's detail switches (not served): the server config is not rebuilt, so each switch has its default.
package com.kwad.components.ct.detail.kwai;

public class DetailFeatureFlags {
    public static boolean isPhotoPlayerEnabled() {
        return false;
    }
}
