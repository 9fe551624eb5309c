// Stand-in for the ad SDK's news page callback adapter (not served): does nothing by default.
package com.kwad.components.ct.horizontal.news;

public class NewsItemListenerAdapter implements NewsItemListener {
    @Override
    public void onLoadFinished() {
    }
}
