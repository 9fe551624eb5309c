// Stand-in for the ad SDK's config item (not served): the server config is not rebuilt, so the item has its default.
package com.kwad.sdk.core.config.item;

public class BooleanConfigItem {
    private final String key;
    private final boolean value;

    public BooleanConfigItem(String key, boolean defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }
}
