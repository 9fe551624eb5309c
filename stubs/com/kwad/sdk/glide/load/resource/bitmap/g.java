// Stand-in for the ad SDK's bundled center-crop transformation (not served).
package com.kwad.sdk.glide.load.resource.bitmap;

import com.kwad.sdk.glide.load.Transformation;

public class g implements Transformation {
}
