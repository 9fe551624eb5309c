// Stand-in for the ad SDK's custom config item (not served).
package com.kwad.sdk.core.config.item;

public class CustomConfigItem {
}
