// Stand-in for the ad SDK's config item (not served): the server config is not rebuilt, so the item has its default.
package com.kwad.sdk.core.config.item;

public class DoubleConfigItem {
    private final String key;
    private final Double value;

    public DoubleConfigItem(String key, double defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public Double getValue() {
        return value;
    }
}
