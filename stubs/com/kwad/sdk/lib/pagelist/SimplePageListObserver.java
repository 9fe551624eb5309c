// Stand-in for the ad SDK's paged list callback adapter (not served): does nothing by default.
package com.kwad.sdk.lib.pagelist;

public class SimplePageListObserver implements PageListObserver {
    @Override
    public void onFinishLoading(boolean isData, boolean isFirstPage) {
    }
}
