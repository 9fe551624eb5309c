// Stand-in for the ad SDK's horizontal feed page (not served): the news page listener type.
package com.kwad.sdk.api;

public interface KsHorizontalFeedPage {
    interface NewsPageListener {
    }
}
