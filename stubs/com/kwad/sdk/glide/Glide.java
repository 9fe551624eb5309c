// Stand-in for the ad SDK's bundled image loader (not served): starts an image request; images are not fetched.
package com.kwad.sdk.glide;

public class Glide {
    public static RequestBuilder with(Object host) {
        return new RequestBuilder();
    }
}
