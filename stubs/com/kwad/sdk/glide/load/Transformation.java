// Stand-in for the ad SDK's bundled image transformation (not served): images are not fetched, so nothing is transformed.
package com.kwad.sdk.glide.load;

public interface Transformation {
}
