// Stand-in for the ad SDK's profile page parameters (not served): the item whose author the page shows.
package com.kwad.components.ct.profile.home;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.io.Serializable;

public class ProfileHomeParam implements Serializable {
    public AdTemplate mAdTemplate;
}
