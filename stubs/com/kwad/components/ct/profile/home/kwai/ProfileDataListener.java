// Stand-in for the ad SDK's profile callback (not served).
package com.kwad.components.ct.profile.home.kwai;

import com.kwad.components.ct.profile.home.model.UserProfile;

public interface ProfileDataListener {
    void onProfileLoaded(UserProfile profile);
}
