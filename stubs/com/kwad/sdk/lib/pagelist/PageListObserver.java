// Stand-in for the ad SDK's paged list callback (not served).
package com.kwad.sdk.lib.pagelist;

public interface PageListObserver {
    void onFinishLoading(boolean isData, boolean isFirstPage);
}
