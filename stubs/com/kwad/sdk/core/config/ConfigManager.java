// Stand-in for the ad SDK's config loader (not served): named as the caller of the config hooks.
package com.kwad.sdk.core.config;

public class ConfigManager {
}
