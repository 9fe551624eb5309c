// Stand-in for the ad SDK's page visibility callback (not served).
package com.kwad.sdk.core.visible;

public interface PageVisibilityListener {
    void onPageVisible();

    void onPageInvisible();
}
