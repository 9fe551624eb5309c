// Stand-in for the ad SDK's profile refresh callback (not served).
package com.kwad.components.ct.profile.home.kwai;

public interface ProfileRefreshListener {
    void onRefresh();
}
