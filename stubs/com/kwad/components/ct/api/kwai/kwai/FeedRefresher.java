// Stand-in for the ad SDK's feed refresher (not served): reloads a feed for a reason code.
package com.kwad.components.ct.api.kwai.kwai;

public interface FeedRefresher {
    void refresh(int reason);
}
