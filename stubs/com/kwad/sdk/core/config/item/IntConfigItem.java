// Stand-in for the ad SDK's config item (not served): the server config is not rebuilt, so the item has its default.
package com.kwad.sdk.core.config.item;

public class IntConfigItem {
    private final String key;
    private final Integer value;

    public IntConfigItem(String key, int defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public Integer getValue() {
        return value;
    }
}
