// Stand-in for the ad SDK's list view config (not served).
package com.kwad.sdk.lib.widget.recycler;

public class ViewConfig {
}
