// Stand-in for the ad SDK's component lookup (not served): the ad components are not rebuilt, so none is installed.
package com.kwad.sdk.components;

public class Components {
    public static <T> T get(Class<T> type) {
        return null;
    }
}
