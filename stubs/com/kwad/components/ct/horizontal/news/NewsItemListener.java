// Stand-in for the ad SDK's news page callback (not served).
package com.kwad.components.ct.horizontal.news;

public interface NewsItemListener {
    void onLoadFinished();
}
