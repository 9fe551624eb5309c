// Stand-in for the ad SDK's photo request parameters (not served).
package com.kwad.components.core.request.model;

public class PhotoInfoParams {
    public long photoId;
    public String photoInfoKey;
}
