// Stand-in for the ad SDK's entry point (not served): hands out the load manager.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
