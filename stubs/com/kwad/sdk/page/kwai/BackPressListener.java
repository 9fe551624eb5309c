// Stand-in for the ad SDK's back press callback (not served): true when the press was used.
package com.kwad.sdk.page.kwai;

public interface BackPressListener {
    boolean onBackPressed();
}
